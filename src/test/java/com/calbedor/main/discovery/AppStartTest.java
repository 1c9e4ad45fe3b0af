/*
 * Checks, under Robolectric, how the app's start sets the network logging switches and the WebView
 * cache, depending on the discovery.debug property. The release case reads the state left by the
 * application's normal start. The debug case sets the property, runs onCreate again, and then
 * reads the same singletons. The property is cleared after each case so it does not leak into the
 * next.
 */
package com.calbedor.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbedor.mainlib.utils.DiskUtil;
import com.calbedor.net.AHNetConfigs;
import com.calbedor.webview.cache.WebViewCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void clearDebug() {
        System.clearProperty("discovery.debug");
    }

    @Test
    public void releaseStartKeepsLogsOffAndCachesInTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DiscoveryApplication);
        AHNetConfigs net = AHNetConfigs.getInstance();
        assertFalse(net.isDebugLog());
        assertFalse(net.isRuntimeLog());
        assertFalse(net.isFileLog());
        assertFalse(WebViewCacheManager.getInstence().getConfig().ismCacheEnable());
        assertEquals(DiskUtil.SaveDir.getROOTVcloudCache().getAbsolutePath(),
                WebViewCacheManager.getInstence().getConfig().getmCachePath());
    }

    @Test
    public void debugStartTurnsProtectionsOffAndUsesTheSdCardCache() {
        File sdCache = DiskUtil.SaveDir.getSDCARDVcloudCache();
        // This fails if the folder already exists, since mkdirs then returns false. The folder is
        // made before onCreate runs.
        assertTrue(sdCache.mkdirs());
        System.setProperty("discovery.debug", "true");
        // Called directly because the application's automatic start happened before the property
        // was set.
        RuntimeEnvironment.getApplication().onCreate();

        AHNetConfigs net = AHNetConfigs.getInstance();
        assertTrue(net.isDebugLog());
        assertTrue(net.isRuntimeLog());
        assertTrue(net.isFileLog());
        assertFalse(net.isHttpDNSEnable());
        assertFalse(net.isReverseProxyEnable());
        assertFalse(net.isAntiHijackEnable());
        assertEquals(sdCache.getAbsolutePath(), WebViewCacheManager.getInstence().getConfig().getmCachePath());
    }
}
