/*
 * Builds image pages for a banner of BannerEntity items and supplies the indicator settings
 * through overrides of the base banner. Each page is a freshly inflated item layout whose picture
 * view shows a placeholder drawable and then the entity's image URL.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.BannerEntity;
import com.calbedor.main.discovery.view.banner.BaseIndicatorBanner;

public class DiscoveryImageBanner extends BaseIndicatorBanner<BannerEntity> {

    public DiscoveryImageBanner(Context context) {
        this(context, null, 0);
    }

    public DiscoveryImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates a new item view on every call. Data that is null or not a BannerEntity returns the
     * item layout untouched, with no image or ratio set.
     */
    public View onCreateItemView(Object data, int position) {
        View inflate = View.inflate(context, com.calbedor.main.discovery.R.layout.discovery_banner_item, null);
        if (data != null && data instanceof BannerEntity) {
            AHPictureView iv = (AHPictureView) inflate.findViewById(R.id.discovery_banner_item_iv);
            BannerEntity item = (BannerEntity) data;
            iv.setImageResource(R.drawable.default_ad_1);
            // Same 0.34 value that getPageScale returns, so the picture and the page use one
            // ratio.
            iv.setAspectRatio(0.34f);
            iv.setPictureUrl(item.getBannerImgUrl());
        }
        return inflate;
    }

    public float getPageScale() {
        return 0.34f;
    }

    @Override
    public int getIndicatorCornerRadius() {
        return 0;
    }

    @Override
    public Drawable getIndicatorSelectRes() {
        return getResources().getDrawable(R.drawable.banner_page_selected);
    }

    @Override
    public Drawable getIndicatorUnSelectRes() {
        return getResources().getDrawable(R.drawable.banner_page_normal);
    }

    @Override
    public int getIndicatorStyle() {
        return 0;
    }

    /**
     * Six dp, converted to pixels by the base class's dp2px.
     */
    public int getBarPaddingBottom() {
        return dp2px(6f);
    }
}
