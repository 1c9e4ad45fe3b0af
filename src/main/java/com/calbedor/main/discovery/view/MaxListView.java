/*
 * Caps the list's height once setListViewHeight is given 0 or more. At the default of -1 it
 * measures like a plain ListView.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限制最大高度的ListView：内容高于设定高度时在其中滚动。
 */
public class MaxListView extends ListView {

    private int listViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > -1) {
            // AT_MOST keeps a short list short: with a cap of 600 px, 400 px of rows gives 400 px,
            // and 900 px gives 600 px with scrolling.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
