/* Stand-in for the maker's base screen with its own open and close animations. */
package com.calbedor.mainlib.core;

public class BaseCustomAnimFragmentActivity extends BaseFragmentActivity {
}
