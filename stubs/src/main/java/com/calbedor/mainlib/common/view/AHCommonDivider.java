/* Stand-in for the maker's divider line: a View. */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AHCommonDivider extends View {

    public AHCommonDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
