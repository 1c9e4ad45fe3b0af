/*
 * Stand-in for the maker's title bar: a horizontal bar whose right end is a text that can be set
 * and tapped.
 */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHCommonNavigationBar extends LinearLayout {

    private final TextView rightText;

    public AHCommonNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        addView(rightText);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
