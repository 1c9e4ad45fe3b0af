/* Stand-in for the maker's base Application: keeps the application context for static callers. */
package com.calbedor.mainlib.core;

import android.app.Application;
import android.content.Context;

public class AHBaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static AHBaseApplication getInstance() {
        return (AHBaseApplication) context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }
}
