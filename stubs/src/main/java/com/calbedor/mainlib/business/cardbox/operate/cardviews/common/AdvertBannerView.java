/*
 * Stand-in for the maker's card framework: the ad banner card (type 18). As a card of the list it
 * draws like other cards and keeps startScroll as a state; bindLogicData shows the items of a card
 * (a BaseCardEntity) in an AdvertImageBanner on its card view, which scrolls between startScroll
 * and stopScroll. It keeps a tag of its own.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.view.BaseBannerView;

public class AdvertBannerView extends CardViewHolder {

    private final AdvertImageBanner banner;
    private boolean scrolling;
    private Object tag;

    public AdvertBannerView(Activity context) {
        super(context, 1);
        banner = new AdvertImageBanner(context);
        ((LinearLayout) getCardView()).addView(banner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(context, 80)));
    }

    public void bindLogicData(Object[] data) {
        if (data != null && data.length > 0 && data[0] instanceof BaseCardEntity) {
            banner.setData(((BaseCardEntity) data[0]).data);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        banner.getViewPager().addOnPageChangeListener(listener);
    }

    public void setOnItemClickL(BaseBannerView.OnItemClickL listener) {
        banner.setOnItemClickL(listener);
    }

    public void startScroll() {
        scrolling = true;
        banner.startScroll();
    }

    public void stopScroll() {
        scrolling = false;
        banner.stopScroll();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
