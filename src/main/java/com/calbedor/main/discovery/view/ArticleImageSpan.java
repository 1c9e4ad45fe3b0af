package com.calbedor.main.discovery.view;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * An image inside an article title, e.g. the "top" icon before the text.
 */
public class ArticleImageSpan extends ImageSpan {

    public ArticleImageSpan(Context context, int resourceId, int verticalAlignment) {
        // verticalAlignment is one of DynamicDrawableSpan's ALIGN_BOTTOM or ALIGN_BASELINE.
        super(context, resourceId, verticalAlignment);
    }
}
