/*
 * Builds a React Native instance manager for a discovery module in two stages. createAsync first
 * fills in a default bundle file name, then asks the bundle update manager to find or install the
 * module's bundle. The listener it passes moves both outcomes onto the main thread. On success,
 * realCreateAsync adds the common and main packages to the caller's package list, attaches the
 * module name and the installed version as custom options, builds the manager, and hands the
 * result or the error to the caller's builder listener. The class is a lazily created singleton
 * with no other state.
 */
package com.calbedor.main.discovery.rn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calbedor.business.rnupdate.listener.IRNBundleInstallListener;
import com.calbedor.business.rnupdate.manager.AHRNDirManager;
import com.calbedor.business.rnupdate.manager.RNBundleUpdateManager;
import com.calbedor.mainlib.business.reactnative.base.instance.AHReactInstanceManagerBuilder;
import com.calbedor.mainlib.business.reactnative.base.instance.IReactInstanceBuilderListener;
import com.calbedor.mainlib.business.reactnative.base.reactpackage.AHCommonReactPackage;
import com.calbedor.mainlib.business.reactnative.module.message.AHNToRMessager;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryReactInstanceManager {

    private static DiscoveryReactInstanceManager mInstance;

    //单例
    public static DiscoveryReactInstanceManager getInstance() {
        // Creates the single instance on first use, checking again inside the class lock so that
        // concurrent first callers share one object.
        if (mInstance == null) {
            synchronized (DiscoveryReactInstanceManager.class) {
                if (mInstance == null) {
                    mInstance = new DiscoveryReactInstanceManager();
                }
            }
        }
        return mInstance;
    }

    private DiscoveryReactInstanceManager() {

    }

    //异步创建ReactInstanceManager
    public void createAsync(final Params params) {
        // Without params or a builder listener there is nobody to report to, so the call returns
        // without doing anything.
        if (params == null || params.builderListener == null) {
            return;
        }
        // Example: moduleName "discover" with no fileName gives fileName "discover.jsbundle"; a
        // fileName that is already set is kept.
        if (!TextUtils.isEmpty(params.moduleName) && TextUtils.isEmpty(params.fileName)) {
            params.fileName = params.moduleName + ".jsbundle";
        }
        checkNeedLoadBundle(params.moduleName, new IRNBundleInstallListener() {

            @Override
            public void onError(String moduleName, int errCode, String message) {
                // The install callback may arrive on any thread, so errors reach the builder
                // listener on the main looper: directly if already there, otherwise through a
                // posted Runnable.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    params.builderListener.onError();
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            params.builderListener.onError();
                        }
                    });
                }
            }

            @Override
            public void onBundleInstall(String moduleName, String newVersion) {
                // Building has to happen on the UI thread, so a successful install is forwarded in
                // the same way before realCreateAsync runs.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    realCreateAsync(params);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            realCreateAsync(params);
                        }
                    });
                }
            }

            public void complete() {

            }
        });
    }

    //真正创建ReactInstanceManager，需要在UI线程
    private void realCreateAsync(final Params params) {
        if (params == null || params.builderListener == null) {
            return;
        }
        // A null package list is replaced so the two built-in packages can be appended. A supplied
        // list is changed in place, so reusing the same Params for another call appends the
        // packages again.
        if (params.packageList == null) {
            params.packageList = new ArrayList<>();
        }
        // Kept in a local so the built manager can be handed to it once building succeeds.
        final AHCommonReactPackage commonReactPackage = new AHCommonReactPackage();
        params.packageList.add(commonReactPackage);
        params.packageList.add(new MainReactPackage());
        Bundle customOptions = new Bundle();
        customOptions.putString("PARAM_MODULE_NAME", params.moduleName);
        // The version is looked up from the bundle directory by module name, after
        // checkNeedLoadBundle has found or installed that bundle.
        customOptions.putString("PARAM_MODULE_VERSION", AHRNDirManager.getModuleVersion(params.moduleName));
        AHReactInstanceManagerBuilder builder = new AHReactInstanceManagerBuilder().setCurrentActivity(params.activity)
                .setModuleName(params.moduleName).setFileName(params.fileName)
                .setFilePath(params.filePath).setJSMainModulePath(params.jSMainModulePath)
                .addPackages(params.packageList).setPerformanceTest(true)
                .setCustomOptions(customOptions);
        if (AHClientConfig.getInstance().isDebug()) {
        }
        // An exception thrown while building is only printed, and in that case the builder
        // listener receives neither callback.
        try {
            builder.build(new IReactInstanceBuilderListener() {
                @Override
                public void onInstanceMangerBuilder(ReactInstanceManager manager) {
                    // The common package receives the manager before the caller is notified.
                    commonReactPackage.setReactInstanceManager(manager);
                    if (params.builderListener != null) {
                        params.builderListener.onInstanceMangerBuilder(manager);
                    }
                }

                @Override
                public void onError() {
                    if (params.builderListener != null) {
                        params.builderListener.onError();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /**
   * Reports an empty module name as error code 147009 without contacting the update manager.
   * Otherwise it relays the update manager's error and install callbacks to the given listener
   * unchanged.
   */
  private void checkNeedLoadBundle(String moduleName,final IRNBundleInstallListener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            listener.onError(moduleName, 147009, "RN moduleName is empty");
            return;
        }
        RNBundleUpdateManager.getInstance().getOrInstallBundleInfo(moduleName, new IRNBundleInstallListener() {
            @Override
            public void onError(String moduleName, int errCode, String msg) {
                listener.onError(moduleName, errCode, msg);
            }

            @Override
            public void onBundleInstall(String moduleName, String newVersion) {
                listener.onBundleInstall(moduleName, newVersion);
            }

            public void complete() {

            }
        });
    }

    /**
     * Input to createAsync: builderListener is required, and moduleName must be non-empty or the
     * request ends in onError. fileName defaults from moduleName, and packageList may be null.
     */
    public static class Params {

        public Activity activity;
        public String moduleName;
        public String fileName;
        public String filePath;
        public String jSMainModulePath;
        public List<ReactPackage> packageList;
        public AHNToRMessager ahnToRMessager;
        public IReactInstanceBuilderListener builderListener;

        public Params() {
            // In debug builds jSMainModulePath defaults to "index"; otherwise it stays null unless
            // the caller sets it.
            if (AHClientConfig.getInstance().isDebug()) {
                jSMainModulePath = "index";
            }
        }
    }
}
