/*
 * Base activity for discovery screens: every getResources call forces the font scale back to 1,
 * and subclasses can hand in an error layout for it to hold.
 */
package com.calbedor.main.discovery.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseFragmentActivity;

public class DiscoveryBaseActivity extends BaseFragmentActivity {

    private AHErrorLayout mErrorLayout;

    // Pins the font scale to 1 so system font size settings don't affect layouts
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            // The configuration is updated only when the scale differs, so a system scale of 1.3
            // is reset to 1 once, and later calls return without updating.
            if (config != null && config.fontScale != 1) {
                config.fontScale = 1f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void onSkinChangedFragmentActivity() {

    }

    public void setErrorLayout(AHErrorLayout errorLayout) {
        mErrorLayout = errorLayout;
    }
}
