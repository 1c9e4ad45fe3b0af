/* Stand-in for the host app's status bar tint: keeps the Activity that asked for it. */
package com.calbedor.mainlib.business.bar;

import android.app.Activity;

public class AppBarManager {

    private static final AppBarManager INSTANCE = new AppBarManager();

    private Activity activity;

    public static AppBarManager getInstance() {
        return INSTANCE;
    }

    public void applySystemStatusBarTintMode(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy() {
        activity = null;
    }
}
