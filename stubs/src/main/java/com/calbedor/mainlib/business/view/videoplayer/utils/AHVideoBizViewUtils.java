/* Stand-in for the maker's video player: the common set-up of a new player (nothing to set here). */
package com.calbedor.mainlib.business.view.videoplayer.utils;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class AHVideoBizViewUtils {

    public static void commonInit(AHVideoBizView view) {
    }
}
