/* Stand-in for the maker's listener of a React Native bundle install. */
package com.calbedor.business.rnupdate.listener;

public interface IRNBundleInstallListener {

    void onError(String moduleName, int errCode, String message);

    void onBundleInstall(String moduleName, String newVersion);

    void complete();
}
