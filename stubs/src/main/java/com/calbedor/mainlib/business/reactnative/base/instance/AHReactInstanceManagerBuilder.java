/*
 * Stand-in for the maker's React Native instance builder: keeps what is set and hands the listener
 * a bare instance manager at once; no JavaScript bundle is loaded.
 */
package com.calbedor.mainlib.business.reactnative.base.instance;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public class AHReactInstanceManagerBuilder {

    private Activity activity;
    private String moduleName;
    private String fileName;
    private String filePath;
    private String jsMainModulePath;
    private final List<ReactPackage> packages = new ArrayList<>();
    private boolean performanceTest;
    private Bundle customOptions;

    public AHReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AHReactInstanceManagerBuilder setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public AHReactInstanceManagerBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AHReactInstanceManagerBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AHReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        this.jsMainModulePath = jsMainModulePath;
        return this;
    }

    public AHReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
        this.packages.addAll(packages);
        return this;
    }

    public AHReactInstanceManagerBuilder setPerformanceTest(boolean performanceTest) {
        this.performanceTest = performanceTest;
        return this;
    }

    public AHReactInstanceManagerBuilder setCustomOptions(Bundle customOptions) {
        this.customOptions = customOptions;
        return this;
    }

    public void build(IReactInstanceBuilderListener listener) {
        listener.onInstanceMangerBuilder(new ReactInstanceManager());
    }
}
