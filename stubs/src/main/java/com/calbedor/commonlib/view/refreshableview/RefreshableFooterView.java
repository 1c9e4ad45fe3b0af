/* Stand-in for the maker's list footer view placed in a layout: a plain FrameLayout. */
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RefreshableFooterView extends FrameLayout {

    public RefreshableFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
