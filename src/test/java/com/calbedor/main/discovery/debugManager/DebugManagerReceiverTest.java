/*
 * Runs the debug receiver with the discovery.debug property set for the whole class. Each test
 * sends a broadcast with a feature name and an on/off flag, then reads the shared network config
 * singleton. action() and send() are package-visible so the release test can send the same
 * broadcast.
 */
package com.calbedor.main.discovery.debugManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calbedor.net.AHNetConfigs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A debug build: the application starts with the protections off. */
@RunWith(RobolectricTestRunner.class)
public class DebugManagerReceiverTest {

    private final AHNetConfigs net = AHNetConfigs.getInstance();

    @BeforeClass
    public static void debugBuild() {
        // Set before Robolectric builds the application for the first test, so the whole class
        // runs as a debug build.
        System.setProperty("discovery.debug", "true");
    }

    @AfterClass
    public static void releaseBuild() {
        System.clearProperty("discovery.debug");
    }

    @Before
    public void noProxies() {
        // The singleton keeps its proxies between tests, so each test starts with none.
        net.setReverseProxys(new String[0]);
    }

    /** The action the manifest registers the receiver for. */
    static String action() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(app, DebugManagerReceiver.class);
        // Reads the first action of the first filter the manifest gives the receiver, so the test
        // follows the manifest.
        return shadowOf(app.getPackageManager()).getIntentFiltersForReceiver(receiver).get(0).getAction(0);
    }

    static void send(String action, String type, boolean isOpen) {
        Intent intent = new Intent(action).putExtra("type", type).putExtra("isOpen", isOpen);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric queues broadcast delivery on the main looper; idling it runs the receiver
        // before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theActionSwitchesTheNamedFeatureAndOpeningSetsTheProxies() {
        // Opening anti-hijack also fills two reverse proxies but leaves the HTTP DNS and
        // reverse-proxy switches off.
        send(action(), "antihijack", true);
        assertTrue(net.isAntiHijackEnable());
        assertEquals(2, net.getReverseProxys().length);
        assertFalse(net.isHttpDNSEnable());
        assertFalse(net.isReverseProxyEnable());

        // The proxies are emptied first, so the zero below shows that closing does not refill
        // them.
        net.setReverseProxys(new String[0]);
        send(action(), "antihijack", false);
        assertFalse(net.isAntiHijackEnable());
        assertEquals(0, net.getReverseProxys().length);
    }

    @Test
    public void anotherActionChangesNothing() {
        // An action that matches no filter reaches no receiver, so neither setting changes.
        send(action() + ".other", "httpdns", true);
        assertFalse(net.isHttpDNSEnable());
        assertEquals(0, net.getReverseProxys().length);
    }
}
