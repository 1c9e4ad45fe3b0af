/*
 * Stand-in for the maker's text view with a moving colour gradient: a TextView; the gradient
 * switch is kept, and gradient text is shown as plain text.
 */
package com.calbedor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHTextGradientView extends TextView {

    private boolean gradientStyle;

    public AHTextGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientStyle(boolean gradientStyle) {
        this.gradientStyle = gradientStyle;
    }

    public void setGradientText(String text) {
        setText(text);
    }
}
