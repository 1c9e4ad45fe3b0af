/*
 * Static helpers over one private SharedPreferences file, which is looked up through the plug-in
 * context on every call.
 */
package com.calbedor.main.discovery.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

/**
 * The plug-in's own settings, kept in SharedPreferences.
 */
public class DiscoverySpHelper {
    private static final String SP_NAME = "discovery_sp";

    private static SharedPreferences getSp() {
        return PluginContext.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A key that is absent reads as an empty string.
        return getSp().getString(key, "");
    }

    public static void remove(String key) {
        // commit writes synchronously, so the change is on disk when the method returns; the
        // string writes below do the same.
        getSp().edit().remove(key).commit();
    }

    public static void commitString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }
}
