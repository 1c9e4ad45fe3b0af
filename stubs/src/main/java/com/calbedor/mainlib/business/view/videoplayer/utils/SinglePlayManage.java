/* Stand-in for the maker's video player: the host app's one home-page player (none here). */
package com.calbedor.mainlib.business.view.videoplayer.utils;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class SinglePlayManage {

    private static final SinglePlayManage INSTANCE = new SinglePlayManage();

    private AHVideoBizView singleView;

    public static SinglePlayManage getInstance() {
        return INSTANCE;
    }

    public AHVideoBizView getSingleAHVideoBizView() {
        return singleView;
    }
}
