/*
 * Stand-in for the advert lib's request of the discovery banner ads: it answers no ads, an empty
 * list handed to the listener on the main thread.
 */
package com.calbedor.advertlib.business.request;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.advertlib.business.request.bean.DiscoveryBannerAdvertEntity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryBannerAdvertServant {

    public void getAdvertData(String version, String imei, String type, String lng, String lat, String cityId,
                              String ori, final ResponseListener<List<DiscoveryBannerAdvertEntity>> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveData(new ArrayList<DiscoveryBannerAdvertEntity>(), EDataFrom.FromNet, null);
            }
        });
    }
}
