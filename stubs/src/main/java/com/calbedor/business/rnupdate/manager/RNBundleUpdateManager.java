/*
 * Stand-in for the maker's React Native bundle updater: nothing is downloaded. On a worker thread, as
 * an install would, it reports the installed version (AHRNDirManager) or an error when there is none.
 */
package com.calbedor.business.rnupdate.manager;

import com.calbedor.business.rnupdate.listener.IRNBundleInstallListener;

public class RNBundleUpdateManager {

    public static final int ERROR_NO_BUNDLE = -1;

    private static final RNBundleUpdateManager INSTANCE = new RNBundleUpdateManager();

    public static RNBundleUpdateManager getInstance() {
        return INSTANCE;
    }

    public void getOrInstallBundleInfo(final String moduleName, final IRNBundleInstallListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String version = AHRNDirManager.getModuleVersion(moduleName);
                if (version.isEmpty()) {
                    listener.onError(moduleName, ERROR_NO_BUNDLE, "no bundle installed for " + moduleName);
                } else {
                    listener.onBundleInstall(moduleName, version);
                }
                listener.complete();
            }
        }).start();
    }
}
