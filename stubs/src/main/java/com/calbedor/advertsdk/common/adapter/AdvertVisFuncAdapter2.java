/* Stand-in for the advert SDK's second exposure-counting adapter: the same as AdvertVisFuncAdapter. */
package com.calbedor.advertsdk.common.adapter;

import android.widget.BaseAdapter;

public class AdvertVisFuncAdapter2 extends AdvertVisFuncAdapter {

    public AdvertVisFuncAdapter2(BaseAdapter adapter) {
        super(adapter);
    }
}
