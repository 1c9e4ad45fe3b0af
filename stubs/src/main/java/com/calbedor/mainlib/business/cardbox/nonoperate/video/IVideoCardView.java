/* Stand-in for the maker's feed cards: a card that holds a video player, which can be swapped. */
package com.calbedor.mainlib.business.cardbox.nonoperate.video;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public interface IVideoCardView {

    AHVideoBizView getVideoView();

    void replaceVideoView(AHVideoBizView view);
}
