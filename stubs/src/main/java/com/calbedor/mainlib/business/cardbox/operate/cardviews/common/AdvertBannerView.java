/* Stand-in for the maker's card framework: the ad banner card (type 18); startScroll is kept as a state. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.app.Activity;

import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;

public class AdvertBannerView extends CardViewHolder {

    private boolean scrolling;

    public AdvertBannerView(Activity context) {
        super(context, 1);
    }

    public void startScroll() {
        scrolling = true;
    }
}
