/*
 * Builds the map of app_* cookie values that identify the client: user id, app key, platform,
 * client version, device id and current city id. It then adds the URL-encoded device model, the OS
 * release and a signature. SignHelper computes the signature over a string that joins each signed
 * key name with its value, with the keys in alphabetical order.
 */
package com.calbedor.main.discovery.util;

import android.os.Build;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.SignHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DiscoveryUtil {

    // 当前定位的城市id
    private static final String APP_CITYID = "app_cityid";
    public static Map<String, String> getCookies() {
        Map<String, String> map = new HashMap<String, String>();
        // Falls back to the string "1" when no user is logged in.
        map.put("app_userid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "1");
        map.put("app_key", "auto_android");
        map.put("app_platform", "android");
        map.put("app_ver", AHClientConfig.getInstance().getAhClientVersion());
        map.put("app_deviceid", DeviceHelper.getIMEI());
        map.put(APP_CITYID, LocationHelper.getInstance().getCurrentCityId());
        
        // Both start empty so the map is still returned if encoding throws; in that case
        // app_devicename, app_sysver and app_sign are all missing and only the six earlier entries
        // remain.
        String deviceName = "";
        String sysVer = "";
        try
        {
        	deviceName = URLEncoder.encode(Build.MODEL, "utf-8");
        	sysVer = URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
        	map.put("app_devicename", deviceName);
        	map.put("app_sysver", sysVer);        
        	StringBuilder mSignBuilder = new StringBuilder();
        	// Names run in alphabetical order, each followed directly by its value with no
        	// separator, e.g. "app_key" then "auto_android" gives "app_keyauto_android". The
        	// encoded device name and system version are the same values put in the map, and
        	// app_cityid is left out of the signed string.
        	mSignBuilder.append("app_deviceid").append(DeviceHelper.getIMEI())
        		.append("app_devicename").append(deviceName)
        		.append("app_key").append("auto_android")
        		.append("app_platform").append("android")
        		.append("app_sysver").append(sysVer)
        		.append("app_userid").append(UserHelper.getUser() != null ? UserHelper.getUser().getUserId() : 0)
        		.append("app_ver").append(AHClientConfig.getInstance().getAhClientVersion());
        	String mOriginalSign = mSignBuilder.toString();
        	String appSign = SignHelper.getStringSign(mOriginalSign);
        	map.put("app_sign", appSign);
        }
        catch(UnsupportedEncodingException e)
        {
        	e.printStackTrace();
        }
        return map;
    }   
}
