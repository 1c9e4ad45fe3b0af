/* Stand-in for the maker's video player: the container a player view is put in. */
package com.calbedor.mainlib.business.view.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AHVideoBizViewFather extends FrameLayout {

    private float cornerRadius;

    public AHVideoBizViewFather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the radius the player's corners are rounded with. */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }
}
