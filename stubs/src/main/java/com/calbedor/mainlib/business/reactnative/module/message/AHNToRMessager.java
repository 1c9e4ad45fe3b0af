/* Stand-in for the maker's native-to-React-Native messenger: a type only. */
package com.calbedor.mainlib.business.reactnative.module.message;

public class AHNToRMessager {
}
