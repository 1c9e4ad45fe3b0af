/*
 * Stand-in for the maker's card framework: the rotating-entries card (types 17 and 19), marked like
 * the grid card. It keeps the card it shows; it does not rotate, so it has no entry index to clear.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.app.Activity;

import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardViewHotDotListener;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;

public class Card17View extends Card16View {

    public Card17View(Activity context) {
        super(context, 4);
    }

    public BaseCardEntity getData() {
        return mData;
    }

    public void cleanIndexRecord() {
    }

    public void setRedDotListener(FlexCardViewHotDotListener listener) {
        setFlexHotDotListener(listener);
    }
}
