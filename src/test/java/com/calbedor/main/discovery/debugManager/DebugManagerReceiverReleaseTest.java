/*
 * Sends the debug receiver's broadcast without setting the discovery.debug property that
 * DebugManagerReceiverTest sets, and checks that the network settings stay as they were.
 */
package com.calbedor.main.discovery.debugManager;

import static com.calbedor.main.discovery.debugManager.DebugManagerReceiverTest.action;
import static com.calbedor.main.discovery.debugManager.DebugManagerReceiverTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calbedor.net.AHNetConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugManagerReceiverReleaseTest {

    @Test
    public void aReleaseBuildIgnoresTheAction() {
        // The config is a shared singleton, so its state is set here rather than taken from
        // earlier tests.
        AHNetConfigs net = AHNetConfigs.getInstance();
        net.setHttpDNSEnable(false);
        net.setReverseProxys(new String[0]);

        send(action(), "httpdns", true);
        assertFalse(net.isHttpDNSEnable());
        assertEquals(0, net.getReverseProxys().length);
    }
}
