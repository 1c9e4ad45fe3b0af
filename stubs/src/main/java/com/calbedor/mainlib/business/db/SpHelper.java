/* Stand-in for the host app's shared settings: real SharedPreferences of the application. */
package com.calbedor.mainlib.business.db;

import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

public class SpHelper {

    private static SharedPreferences prefs() {
        return PluginContext.getInstance().getContext().getSharedPreferences("sphelper", 0);
    }

    public static int getOperatorCardState() {
        return prefs().getInt("operator_card_state", 0);
    }

    public static void setPluginOperatorCardState(int state) {
        prefs().edit().putInt("operator_card_state", state).apply();
    }

    public static String getChannel() {
        return prefs().getString("channel", "");
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void commitString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).commit();
    }

    public static long getClubSubTimeStamp(long defValue) {
        return prefs().getLong("club_sub_timestamp", defValue);
    }

    public static boolean containsClubSubTimeStamp() {
        return prefs().contains("club_sub_timestamp");
    }
}
