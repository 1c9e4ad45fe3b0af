/*
 * Stand-in for the maker's feed cards: the video card, its texts above a player view 180 dp high.
 * The flag of the two-argument constructor changes nothing here.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;

import com.calbedor.mainlib.business.cardbox.nonoperate.video.IVideoCardView;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class VideoBizCardView_V2 extends BaseCardView implements IVideoCardView,
        ICardViewHolder_V2<VideoBizCardView_V2.VideoBizCardViewHolder_V2> {

    private static final int PLAYER_HEIGHT_DP = 180;

    private final VideoBizCardViewHolder_V2 holder;
    private AHVideoBizView videoView;
    private boolean showDuration;

    public VideoBizCardView_V2(Context context) {
        super(context);
        holder = new VideoBizCardViewHolder_V2(this);
        videoView = new AHVideoBizView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (PLAYER_HEIGHT_DP * context.getResources().getDisplayMetrics().density)));
    }

    public VideoBizCardView_V2(Context context, boolean flag) {
        this(context);
    }

    @Override
    public VideoBizCardViewHolder_V2 getViewHolder() {
        return holder;
    }

    @Override
    public AHVideoBizView getVideoView() {
        return videoView;
    }

    @Override
    public void replaceVideoView(AHVideoBizView view) {
        removeView(videoView);
        videoView = view;
        addView(view);
    }

    public void showVideoDuration(boolean show) {
        showDuration = show;
    }

    public class VideoBizCardViewHolder_V2 extends TitleCardViewHolder_V2 {

        VideoBizCardViewHolder_V2(BaseCardView view) {
            super(view);
        }

        public AHVideoBizView getVideoView() {
            return videoView;
        }

        /** This card shows the video's duration. */
        public boolean getShowVideoDuration() {
            return true;
        }
    }
}
