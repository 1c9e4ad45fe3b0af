/*
 * Lazily derives two API keys from one string returned by BlackBox; both getters fill both keys
 * through setKey, so whichever runs first also initializes the other.
 */
package com.calbedor.main.discovery.constant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.BlackBox;

public class PlatformAPI {

    public static final String API_URL100_PLATFORM = Constant.HTTPS + "api.carservice.example/"+Constant.VERSION+"/api/";
    
    private static String vioKey = null;

    private static String platformAPIKey = null;

    /**
     * Static synchronized methods share the class lock, so setKey never runs twice at once; an
     * input not 18 long leaves the key null, returned as null, and the next call fetches again.
     */
    public static synchronized String getVioKey() {
        if (TextUtils.isEmpty(vioKey)) {
            BlackBox blackBox =  BlackBox.getInstance();
            String k = blackBox.getk();
            setKey(k);
        }
        return vioKey;
    }

    public static synchronized String getPlatformAPIKey() {
        if (TextUtils.isEmpty(platformAPIKey)) {
            BlackBox blackBox =  BlackBox.getInstance();
            String k = blackBox.getk();
            setKey(k);
        }
        return platformAPIKey;
    }

    // 由18位原始串拼出20位串，前8位为vioKey，第10到19位为platformAPIKey
    private static final void setKey(String k) {
        boolean b = TextUtils.isEmpty(k);
        if (!b && k.length() == 18){
            StringBuffer sb = new StringBuffer();
            sb.append("7").append(k.toLowerCase()).append("3");
            String m = sb.toString();
            String ns = m.substring(0, 8);
            // With 18 input characters m is 20 long: substring(0, 8) takes the leading 7 plus the
            // first seven input characters, and substring(10, 20) takes input characters 10 to 18
            // plus the trailing 3; input characters 8 and 9 fall in neither.
            String vs = m.substring(10, 20);
            if (TextUtils.isEmpty(vioKey)){
                vioKey = ns;
            }
            if (TextUtils.isEmpty(platformAPIKey)){
                platformAPIKey = vs;
            }
        }
    }
}
