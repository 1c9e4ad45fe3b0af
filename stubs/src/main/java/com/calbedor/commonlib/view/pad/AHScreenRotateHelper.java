/*
 * Stand-in for the maker's rotation helper: between start and stop it listens to the
 * application's configuration changes and tells the listener when the orientation changes.
 */
package com.calbedor.commonlib.view.pad;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public class AHScreenRotateHelper {

    public interface ScreenRotateListener {
        boolean onScreenRotate(Configuration newConfig);
    }

    private final Context context;
    private ScreenRotateListener listener;
    private int orientation;

    private final ComponentCallbacks callbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            if (newConfig.orientation != orientation) {
                orientation = newConfig.orientation;
                if (listener != null) {
                    listener.onScreenRotate(newConfig);
                }
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    public AHScreenRotateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRotateListener(ScreenRotateListener listener) {
        this.listener = listener;
    }

    public void start() {
        orientation = context.getResources().getConfiguration().orientation;
        context.registerComponentCallbacks(callbacks);
    }

    public void stop() {
        context.unregisterComponentCallbacks(callbacks);
    }
}
