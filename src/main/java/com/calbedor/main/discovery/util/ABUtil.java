/*
 * Turns the value of a remote A/B switch into a yes or no for showing the festival content. The
 * "X" value also requires the current time to fall inside a fixed window.
 */
package com.calbedor.main.discovery.util;

import com.calbedor.mainlib.business.sdk.SdkUtil;

public class ABUtil {
    /**
     * The window bounds are epoch milliseconds and both ends are inclusive.
     */
    private static long startTime = 1566129600000L;
    private static long endTime = 1566136800000L;

    /**
     * X：仅在活动时间段内生效；B：生效；其他：不生效
     * @return
     */
    public static boolean isFestival818(){
        String abVal = SdkUtil.getSdkABVersionSync("CarServerMajorEvent");
        boolean isFestival = false;
        // Any value other than "X" or "B" leaves the result false.
        if(abVal.equalsIgnoreCase("X")){  //X需要时间控制
           long cur = System.currentTimeMillis();
           if(cur >=startTime && cur<=endTime){  //在活动时间段内才展示
               isFestival =  true;
           }
        }else if(abVal.equalsIgnoreCase("B")){
            isFestival =  true;
        }

        return isFestival;
    }
}
