/* Stand-in for the maker's label: a TextView. */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AHLabelView extends TextView {

    public AHLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
