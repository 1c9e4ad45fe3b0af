/*
 * Stand-in for the advert SDK's request manager: it answers no ads. The empty answer reaches the
 * model on the main thread, unless the request was cancelled.
 */
package com.calbedor.advertlib.common.sdk.request.impl;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.advertlib.common.sdk.model.AdvertBaseModel;
import com.calbedor.advertlib.common.sdk.request.AdvertRequestManager;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.net.core.EDataFrom;

import java.util.HashMap;

public class AdvertRequestManagerImpl implements AdvertRequestManager {

    private final AdvertBaseModel model;
    private boolean cancelled;

    public AdvertRequestManagerImpl(AdvertBaseModel model) {
        this.model = model;
    }

    @Override
    public void loadSDKAdvert(HashMap<String, String> params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    model.onReceiveData(new AdvertResultBean(), EDataFrom.FromNet, null);
                }
            }
        });
    }

    @Override
    public void cancelSDKAdvert() {
        cancelled = true;
    }
}
