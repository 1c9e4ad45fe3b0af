/*
 * Sets up shared libraries once per process when the app starts. onCreate ties the network
 * library's log switches to the debug flag, registers the network library with the plugin context,
 * then initialises React Native bundle updates, the Baidu map SDK, the WebView cache manager and
 * the advert SDK. In debug builds the network protections are switched off after registration.
 * attachBaseContext installs MultiDex before onCreate runs.
 */
package com.calbedor.main.discovery;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.calbedor.advertlib.common.sdk.util.AdvertSDKUtil;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.reactnative.utils.RNBundleUpdateManagerHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.DiskUtil;
import com.calbedor.net.AHNetConfigs;
import com.calbedor.webview.cache.WebViewCacheManager;
import com.calbedor.webview.config.WebViewConfig;
import com.baidu.mapapi.SDKInitializer;

import java.io.File;

public class DiscoveryApplication extends AHBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();
        AHNetConfigs.getInstance().enableDebugLog(AHClientConfig.getInstance().isDebug()); // 是否开启调试log
        AHNetConfigs.getInstance().enableRuntimeLog(AHClientConfig.getInstance().isDebug()); // 是否开启流程信息标示
        AHNetConfigs.getInstance().enableFileLog(AHClientConfig.getInstance().isDebug()); // 是否开启日志写文件

        AHNetConfigs.getInstance().regist(PluginContext.getInstance().getContext());
        // ReactNative
        RNBundleUpdateManagerHelper.init(this);
        // 百度地图sdk
        SDKInitializer.initialize(PluginContext.getInstance().getContext());

        // Runs after regist, so these debug overrides are applied to a network library that is
        // already registered.
        if(AHClientConfig.getInstance().isDebug()){
            //关闭防httpDNS服务
            AHNetConfigs.getInstance().setHttpDNSEnable(false);
            //关闭反向代理
            AHNetConfigs.getInstance().setReverseProxyEnable(false);
            //关闭防劫持
            AHNetConfigs.getInstance().setAntiHijackEnable(false);
            //日志打开
            AHNetConfigs.getInstance().enableDebugLog(true);
        }

        WebViewConfig mWebViewConfig = new WebViewConfig();
        // The SD card cache folder is used only when it is non-null and already exists; otherwise
        // the root-storage cache folder becomes the WebView cache path.
        File mFolderCacheFile = DiskUtil.SaveDir.getSDCARDVcloudCache();
        // 配置缓存机制
        mWebViewConfig.setmCacheEnable(false).setmCacheFilter(null);
        // webview 缓存地址
        if (null != mFolderCacheFile && mFolderCacheFile.exists()) {
            mWebViewConfig.setmCachePath(mFolderCacheFile.getAbsolutePath());
        } else {
            mWebViewConfig.setmCachePath(DiskUtil.SaveDir.getROOTVcloudCache().getAbsolutePath());
        }
        // 配置webview 外层包层
        mWebViewConfig.setShouldOverLoadingURL(false).setUseCustomView(false);
        // The config is passed to the cache manager only after every setter has run, with caching
        // disabled and no filter.
        WebViewCacheManager.getInstence().init(mWebViewConfig);

        //天地针初始化，建议放在Application的onCreate方法中
        AdvertSDKUtil.initAdvertSDK(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed after super.attachBaseContext so the base context is available when MultiDex
        // installs the secondary dex files.
        MultiDex.install(this);
    }
}
