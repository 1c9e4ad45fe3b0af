/* Stand-in for the maker's base screen: a support FragmentActivity. */
package com.calbedor.mainlib.core;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
