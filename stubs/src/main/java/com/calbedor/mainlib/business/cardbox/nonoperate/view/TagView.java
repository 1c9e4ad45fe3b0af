/* Stand-in for the maker's feed cards: a small tag label (a TextView); noFrameStyle drops its frame. */
package com.calbedor.mainlib.business.cardbox.nonoperate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView noFrameStyle() {
        setBackground(null);
        return this;
    }
}
