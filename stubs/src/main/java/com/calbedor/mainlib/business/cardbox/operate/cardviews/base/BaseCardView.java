/* Stand-in for the maker's card framework: the view a card is made of. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.base;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseCardView extends FrameLayout {

    public BaseCardView(Context context) {
        super(context);
    }
}
