package com.calbedor.main.discovery.activity;

import com.calbedor.mainlib.core.BaseFragmentActivity;

/**
 * The all-tools page, opened by the "全部" tool.
 */
public class DiscoveryToolbarActivity extends BaseFragmentActivity {
}
