/*
 * Asks the React instance manager singleton to build a news instance asynchronously and records
 * what its listener reports. Whether the news bundle counts as installed is set by the
 * discovery.rnbundle.news property, which the @After method clears. Each test waits until an
 * answer arrives, then checks its kind and that each callback ran on the main thread.
 */
package com.calbedor.main.discovery.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.mainlib.business.reactnative.base.instance.IReactInstanceBuilderListener;
import com.calbedor.mainlib.business.reactnative.base.reactpackage.AHCommonReactPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.shell.MainReactPackage;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryReactInstanceManagerTest extends AppTestBase {

    /** Records each answer, and whether it came on the main thread. */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Starts true and is combined with &=, so a single callback off the main thread leaves it
     * false.
     */
    private boolean onMain = true;

    private DiscoveryReactInstanceManager.Params params(String moduleName) {
        DiscoveryReactInstanceManager.Params params = new DiscoveryReactInstanceManager.Params();
        params.moduleName = moduleName;
        params.builderListener = new IReactInstanceBuilderListener() {
            @Override
            public void onInstanceMangerBuilder(ReactInstanceManager manager) {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                answers.add(manager);
            }

            @Override
            public void onError() {
                onMain &= Looper.myLooper() == Looper.getMainLooper();
                answers.add("error");
            }
        };
        return params;
    }

    @After
    public void noBundle() {
        System.clearProperty("discovery.rnbundle.news");
    }

    @Test
    public void anInstalledBundleBuildsTheInstanceOnTheMainThread() {
        // Setting a version for the news bundle makes the install succeed; without it the other
        // test gets an error.
        System.setProperty("discovery.rnbundle.news", "3.1");
        DiscoveryReactInstanceManager.Params params = params("news");
        DiscoveryReactInstanceManager.getInstance().createAsync(params);

        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0) instanceof ReactInstanceManager);
        assertTrue(onMain);
        // createAsync fills in the params: the file name from the module name, then the common
        // package ahead of the main React package.
        assertEquals("news.jsbundle", params.fileName);
        assertTrue(params.packageList.get(0) instanceof AHCommonReactPackage);
        assertTrue(params.packageList.get(1) instanceof MainReactPackage);
    }

    @Test
    public void aFailedInstallReportsAnErrorOnTheMainThread() {
        DiscoveryReactInstanceManager.getInstance().createAsync(params("news"));

        waitFor(() -> !answers.isEmpty());
        // Comparing the whole list also checks that the error came exactly once and that no
        // instance followed.
        assertEquals(List.of("error"), answers);
        assertTrue(onMain);
    }
}
