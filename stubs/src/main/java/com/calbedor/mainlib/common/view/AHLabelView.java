/*
 * Stand-in for the maker's label: a TextView. setStyle gives it the colours of its normal state
 * (background, stroke, text; colours as "#RRGGBB", empty ones left out); the style number and the
 * other states change nothing, nor does a style number alone.
 */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHLabelView extends TextView {

    public AHLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style, LabelStateInfo normalInfo, LabelStateInfo pressedInfo, LabelStateInfo disabledInfo) {
        if (normalInfo == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        if (!TextUtils.isEmpty(normalInfo.bgColor)) {
            background.setColor(Color.parseColor(normalInfo.bgColor));
        }
        if (!TextUtils.isEmpty(normalInfo.strokeColor)) {
            background.setStroke(1, Color.parseColor(normalInfo.strokeColor));
        }
        setBackground(background);
        if (!TextUtils.isEmpty(normalInfo.textColor)) {
            setTextColor(Color.parseColor(normalInfo.textColor));
        }
    }

    public void setStyle(int style) {
    }

    /** The label's text view: the label itself. */
    public TextView getTextView() {
        return this;
    }

    public static class LabelStateInfo {

        final String bgColor;
        final String strokeColor;
        final String textColor;

        public LabelStateInfo(String bgColor, String strokeColor, String textColor) {
            this.bgColor = bgColor;
            this.strokeColor = strokeColor;
            this.textColor = textColor;
        }
    }
}
