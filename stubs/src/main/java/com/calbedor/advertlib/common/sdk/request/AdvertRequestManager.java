/* Stand-in for the advert SDK's request manager. */
package com.calbedor.advertlib.common.sdk.request;

import java.util.HashMap;

public interface AdvertRequestManager {

    void loadSDKAdvert(HashMap<String, String> params);

    void cancelSDKAdvert();
}
