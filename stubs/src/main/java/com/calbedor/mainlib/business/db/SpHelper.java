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

    /** The red-dot state of the operate cards' items (RedDotCache's text). */
    public static String getBubbleData() {
        return prefs().getString("bubble_data", "");
    }

    public static void saveBubbleData(String data) {
        prefs().edit().putString("bubble_data", data).apply();
    }

    public static String getDiscoveryActivityDotVersion() {
        return prefs().getString("discovery_activity_dot_version", "");
    }

    public static void saveDiscoveryTab(String version, String value, boolean clicked) {
        prefs().edit().putString("discovery_tab_version", version).putString("discovery_tab_value", value)
                .putBoolean("discovery_tab_clicked", clicked).apply();
    }

    public static void saveDiscoveryTab(String version, boolean value, boolean clicked) {
        prefs().edit().putString("discovery_tab_version", version).putString("discovery_tab_value", String.valueOf(value))
                .putBoolean("discovery_tab_clicked", clicked).apply();
    }

    /*
     * The marks of the car-service and business items: ";"-separated entries "<id>_<value>", the
     * value a time stamp or, in the *Clicked settings, 0 or 1.
     */
    public static String getDiscoveryCarServerNewDot() {
        return prefs().getString("discovery_carserver_new_dot", "");
    }

    public static String getDiscoveryCarServerNewDotClicked() {
        return prefs().getString("discovery_carserver_new_dot_clicked", "");
    }

    public static String getDiscoveryCarServerHotDot() {
        return prefs().getString("discovery_carserver_hot_dot", "");
    }

    public static String getDiscoveryCarServerHotDotClicked() {
        return prefs().getString("discovery_carserver_hot_dot_clicked", "");
    }

    public static String getDiscoveryCarServerRedDot() {
        return prefs().getString("discovery_carserver_red_dot", "");
    }

    public static String getDiscoveryCarServerRedDotClicked() {
        return prefs().getString("discovery_carserver_red_dot_clicked", "");
    }

    public static String getDiscoveryBusinessRedDot() {
        return prefs().getString("discovery_business_red_dot", "");
    }

    public static String getDiscoveryBusinessRedDotClicked() {
        return prefs().getString("discovery_business_red_dot_clicked", "");
    }

    public static void saveDiscoveryOnRefreshOperationData(String identity, boolean showedToday, String jumpTime) {
        prefs().edit().putString("refresh_operation_identity", identity)
                .putBoolean("refresh_operation_showed_today", showedToday)
                .putString("refresh_operation_jump_time", jumpTime).apply();
    }

    public static String getDiscoveryOnRefreshOperationLastJumpTime() {
        return prefs().getString("refresh_operation_jump_time", "");
    }

    public static String getDiscoveryOnRefreshOperationImgUrlIdentity() {
        return prefs().getString("refresh_operation_identity", "");
    }

    public static boolean getDiscoveryOnRefreshOperationIsShowedToday() {
        return prefs().getBoolean("refresh_operation_showed_today", false);
    }

    /** The one tool of the discovery toolbar that carries a red dot (0: none), and whether it was tapped. */
    public static int getDiscoveryToobarDotId() {
        return prefs().getInt("toolbar_dot_id", 0);
    }

    public static boolean getDiscoveryToobarDotClicked() {
        return prefs().getBoolean("toolbar_dot_clicked", false);
    }

    public static void saveDiscoveryToobarDot(String version, int id, boolean clicked) {
        prefs().edit().putInt("toolbar_dot_id", id).putBoolean("toolbar_dot_clicked", clicked).apply();
    }

    public static long getClubSubTimeStamp(long defValue) {
        return prefs().getLong("club_sub_timestamp", defValue);
    }

    public static boolean containsClubSubTimeStamp() {
        return prefs().contains("club_sub_timestamp");
    }

    /** The server's time in seconds: here the server is this machine, so its clock. */
    public static long getCurrentServerTimeStamp(long defValue) {
        return System.currentTimeMillis() / 1000;
    }
}
