/*
 * Stand-in for the maker's React Native instance builder: the settings change nothing here, and
 * build hands the listener a bare instance manager at once; no JavaScript bundle is loaded.
 */
package com.calbedor.mainlib.business.reactnative.base.instance;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.List;

public class AHReactInstanceManagerBuilder {

    public AHReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        return this;
    }

    public AHReactInstanceManagerBuilder setModuleName(String moduleName) {
        return this;
    }

    public AHReactInstanceManagerBuilder setFileName(String fileName) {
        return this;
    }

    public AHReactInstanceManagerBuilder setFilePath(String filePath) {
        return this;
    }

    public AHReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        return this;
    }

    public AHReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
        return this;
    }

    public AHReactInstanceManagerBuilder setPerformanceTest(boolean performanceTest) {
        return this;
    }

    public AHReactInstanceManagerBuilder setCustomOptions(Bundle customOptions) {
        return this;
    }

    public void build(IReactInstanceBuilderListener listener) {
        listener.onInstanceMangerBuilder(new ReactInstanceManager());
    }
}
