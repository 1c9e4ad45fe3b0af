/* Stand-in for the maker's badge: a small TextView shown as a dot or with a short text, or hidden. */
package com.calbedor.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHBadgeView extends TextView {

    public AHBadgeView(Context context) {
        this(context, null);
    }

    public AHBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setVisibility(GONE);
    }

    public void hideBadge() {
        setVisibility(GONE);
    }

    public void showCircleDotBadge() {
        setText("");
        setVisibility(VISIBLE);
    }

    public void showTextBadge(String text, boolean round) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
