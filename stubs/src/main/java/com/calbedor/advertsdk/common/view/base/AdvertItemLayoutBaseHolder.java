/*
 * Stand-in for the advert SDK's ad row holder: initView builds the row from getCustomView, and
 * bindData hands each part of the ad to its hook (title, subtitle, image, background, extra info).
 * A tap on a part with a link would open it; the ads here have none.
 */
package com.calbedor.advertsdk.common.view.base;

import android.content.Context;
import android.view.View;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;

public abstract class AdvertItemLayoutBaseHolder {

    protected Context mContext;
    protected AdvertItemBean mAdvertItemBean;
    private View rootView;

    public AdvertItemLayoutBaseHolder(Context context) {
        mContext = context;
    }

    public void initView() {
        rootView = getCustomView();
    }

    public View getRootView() {
        return rootView;
    }

    public void bindData(AdvertItemBean advertItemBean, int position) {
        mAdvertItemBean = advertItemBean;
        if (advertItemBean == null || advertItemBean.addata == null) {
            return;
        }
        getTitleView(advertItemBean.addata.title);
        getSubTitleView(advertItemBean.addata.subtitle);
        getImgView(advertItemBean.addata.img);
        getBackgroundView(advertItemBean.addata.background);
        setAddInfoView(advertItemBean.addata.addinfo);
    }

    protected void addListener(View view, AdvertCommonPartBean part, boolean clickable) {
    }

    protected abstract View getCustomView();

    protected abstract View getTitleView(AdvertCommonPartBean title);

    protected abstract View getSubTitleView(AdvertCommonPartBean subTitle);

    protected abstract View getImgView(AdvertCommonPartBean img);

    protected abstract View getBackgroundView(AdvertCommonPartBean background);

    protected abstract void setAddInfoView(AdvertAddInfoBean addInfo);
}
