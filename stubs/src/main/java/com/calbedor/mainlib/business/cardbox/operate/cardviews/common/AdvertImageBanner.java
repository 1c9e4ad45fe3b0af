/* Stand-in for the maker's picture banner: each page shows the item's picture, or the ad's. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;
import com.calbedor.mainlib.business.cardbox.operate.view.BaseBannerView;

public class AdvertImageBanner extends BaseBannerView {

    public AdvertImageBanner(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(Object item) {
        AHPictureView view = new AHPictureView(getContext());
        view.setDisplayOptions(AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP));
        CardItemData data = (CardItemData) item;
        if (data.isAD() && data.mObject instanceof AdvertItemBean) {
            AdvertItemBean ad = (AdvertItemBean) data.mObject;
            view.setPictureUrl(ad.addata == null || ad.addata.img == null ? null : ad.addata.img.src);
        } else {
            view.setPictureUrl(data.imageurl);
        }
        return view;
    }
}
