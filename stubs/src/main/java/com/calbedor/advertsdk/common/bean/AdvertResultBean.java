/* Stand-in for the advert SDK: the ads of one request. */
package com.calbedor.advertsdk.common.bean;

import java.util.ArrayList;
import java.util.List;

public class AdvertResultBean {

    public List<AdvertItemBean> list = new ArrayList<>();
}
