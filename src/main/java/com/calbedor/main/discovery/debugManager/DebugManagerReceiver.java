/*
 * Listens for a debug broadcast and, only in debug builds, switches HTTP DNS, reverse proxy or
 * anti-hijack networking on or off according to the intent extras.
 */
package com.calbedor.main.discovery.debugManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.net.AHNetConfigs;

public class DebugManagerReceiver extends BroadcastReceiver {
    /**
     * Intent action this receiver acts on; any other action is ignored.
     */
    private static String HTTPDNS = "com.miravex.autohome.plugindebugmanager";
    /**
     * Read once, when the receiver instance is created, not on each broadcast.
     */
    boolean isDebug = AHClientConfig.getInstance().isDebug();
    private String httpDns = "httpdns";
    private String reverseProxy = "reverseProxy";
    private String antihijack = "antihijack";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isDebug && HTTPDNS.equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            boolean isOpen = intent.getBooleanExtra("isOpen", false);
            // When enabling, the proxy addresses are set and the network config is re-initialised
            // before the feature flag below is flipped. An unrecognised "type" still triggers this
            // re-initialisation.
            if (isOpen) {
                AHNetConfigs.getInstance().setReverseProxys(new String[]{"203.0.113.20", "203.0.113.141"});
                AHNetConfigs.getInstance().init(context);
            }

            // "type" selects exactly one feature flag; a null or unknown type changes no flag.
            if (httpDns.equals(type)) {
                AHNetConfigs.getInstance().setHttpDNSEnable(isOpen);
            } else if (reverseProxy.equals(type)) {
                AHNetConfigs.getInstance().setReverseProxyEnable(isOpen);
            } else if (antihijack.equals(type)) {
                AHNetConfigs.getInstance().setAntiHijackEnable(isOpen);
            }
        }
    }
}
