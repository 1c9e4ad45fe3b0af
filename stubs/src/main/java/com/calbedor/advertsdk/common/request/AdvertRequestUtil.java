/* Stand-in for the advert SDK: third-party ad reports are sent nowhere. */
package com.calbedor.advertsdk.common.request;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;

public class AdvertRequestUtil {

    public static void thirdReport(AdvertResultBean result) {
    }
}
