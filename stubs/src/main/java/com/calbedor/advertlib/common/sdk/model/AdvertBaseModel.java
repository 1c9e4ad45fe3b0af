/* Stand-in for the advert SDK's request model: receives the answer of an ad request. */
package com.calbedor.advertlib.common.sdk.model;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.error.AHError;

public abstract class AdvertBaseModel {

    public abstract void onReceiveData(AdvertResultBean result, EDataFrom from, Object tag);

    public abstract void onFailure(AHError error, Object tag);
}
