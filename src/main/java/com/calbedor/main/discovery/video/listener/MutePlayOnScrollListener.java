/*
 * Scroll listener that starts playback of one visible video card when a list stops scrolling with
 * auto play enabled. On idle it gathers the visible rows whose adapter items are video cards,
 * keyed by adapter position. It then starts the first of them whose row qualifies: a top or bottom
 * row must have at least half of its video view visible, while middle rows always qualify. During
 * scrolling it trims partially hidden edge rows from the visible range and hands that range to
 * VideoUtils.relaseVideoWhenScrollOut. Starting a card resumes from the progress PlayRecorder
 * holds under key 1, the key FirstPlayStateListener uses.
 */
package com.calbedor.main.discovery.video.listener;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.calbedor.main.discovery.bean.CardsInfoFlowsBean;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.util.ABUtil;
import com.calbedor.main.discovery.util.datacenter.DataCenterRepoter;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.PlayRecorder;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.main.discovery.video.util.VideoUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 *
 * 视频静音播放监听器
 */

public class MutePlayOnScrollListener implements AbsListView.OnScrollListener{
    /**
     * Rebuilt on every idle state. SparseArray keeps keys in ascending order, so candidates are
     * tried from top to bottom.
     */
    private SparseArray<Object> playList = new SparseArray<>();
    static final private String TAG = "MutePlayOnScrollListener";
    /**
     * Optional; when unset, auto-play starts are not reported.
     */
    private DataCenterRepoter mDataCenterRepoter;

    public void setDataCenterRepoter(DataCenterRepoter dataCenterRepoter){
        mDataCenterRepoter = dataCenterRepoter;
    }

    /**
     * 滚动时，在停止后静音播放
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Any state other than idle, or auto play being off, leaves playback untouched here.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && ContinuedPlayUtils.isAutoPlay(view.getContext())) {
            int firstIndex = view.getFirstVisiblePosition();
            int endIndex = view.getLastVisiblePosition();
            Adapter adapter = view.getAdapter();
            playList.clear();
            // 遍历当前可视item，把所有视频资讯卡片放到列表保存起来
            for (int index = firstIndex; index <= endIndex; index++) {
                Object item = null;
                // Visible positions at or beyond the adapter count leave item null and are
                // skipped.
                if (adapter != null && adapter.getCount() > index) {
                    item = adapter.getItem(index);
                }

                if (item instanceof CardEntity) {
                    int cardType = ((CardEntity) item).cardtype;
                    // Only feed cards of type 10400 qualify among CardEntity items.
                    if (cardType == 10400) {
                        playList.put(index, item);
                    }
                } else if (item instanceof CardsInfoFlowsBean && ((CardsInfoFlowsBean) item).getInfoFlowCardType() == 4) {
                    // 发现信息流的上文下视频行
                    playList.put(index, item);
                }
            }

            // 如果可视区域中没有视频资讯卡片，直接返回
            if(playList.size() == 0){
                return;
            }

            // 遍历视频资讯卡片列表，选择第一个命中位置的卡片播放，之后不再进入此循环
            // isFirstItemValid和isEndItemValid逻辑判断是否触发清理播放数据逻辑
            for(int index = 0 , length = playList.size(); index < length; index++) {
                int keyIndex = playList.keyAt(index);
                // Only feed cards are reported to the data center; a row of the discovery info
                // stream has none.
                CardEntity cardEntity  = playList.valueAt(index) instanceof CardEntity ? (CardEntity) playList.valueAt(index) : null;
                // Top and bottom rows may be clipped, so only they are checked. A failed check
                // moves on to the next candidate instead of stopping.
                if (keyIndex == firstIndex){ // 首个position
                    // 和监听函数里不成立，那么不走清理播放的逻辑；成立走静音播放
                    if(isFirstItemValid(view)){
                        mutePlay(view, keyIndex);
                        if(mDataCenterRepoter != null){
                            mDataCenterRepoter.commitAutoPlay(cardEntity);
                        }
                        break;
                    }

                }else if (keyIndex == endIndex){ // 尾个position
                    if(isLastItemValid(view)){
                        // 和监听函数里不成立，那么不走清理播放的逻辑；成立走静音播放
                        mutePlay(view, keyIndex);
                        if(mDataCenterRepoter != null){
                            mDataCenterRepoter.commitAutoPlay(cardEntity);
                        }
                        break;
                    }

                } else { // 中间position
                    // A row strictly between the first and last is fully on screen, so it plays
                    // without a visibility check.
                    mutePlay(view, keyIndex);
                    if(mDataCenterRepoter != null){
                        mDataCenterRepoter.commitAutoPlay(cardEntity);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 滚动中，处理切换播出和清理数据
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 10, count 5, total 30, with both edge rows failing the check. The range
        // becomes first 11 with count 4.
        boolean isFirstItemValid = isFirstItemValid(view);
        boolean isEndItemValid = isLastItemValid(view);

        // 首个非完全可视范围，获取下一个非完全可视范围
        if (!isFirstItemValid)
            firstVisibleItem = firstVisibleItem + 1;

        // 防止index越界
        if(firstVisibleItem >= totalItemCount)
            firstVisibleItem = firstVisibleItem - 1;

        // 尾个非完全可视范围，获取上一个位置
        if (!isEndItemValid)
            visibleItemCount = visibleItemCount - 1;

        // 防止出现0的情况
        if(visibleItemCount < 1)
            visibleItemCount = 1;

        VideoUtils.relaseVideoWhenScrollOut((ListView)view,  firstVisibleItem, visibleItemCount);

    }

    /**
     * 首个可视位置是否适合播放
     * @param view
     * @return boolean true  视频可视高度不少于一半
     */
    private boolean isFirstItemValid(AbsListView view) {
        boolean isFirstItemValid = false;
        // Child 0 is the topmost row on screen, not adapter position 0.
        View firstCell = view == null ? null : view.getChildAt(0);
        if (firstCell != null) {
            VideoBizCardView_V2 videoBizCardView_V2 = tryObtainVideoCard(firstCell);
            // A row that is not a video card counts as valid, so only a clipped video card fails.
            if (videoBizCardView_V2 == null || isValidItem((videoBizCardView_V2.getVideoView())))
                isFirstItemValid = true;
        }

        return isFirstItemValid;
    }

    /**
     * 最后可视位置是否适合播放
     * @param view
     * @return boolean true  视频可视高度不少于一半
     */
    private boolean isLastItemValid(AbsListView view) {
        boolean isEndItemValid = false;
        // A null view or an empty list yields false.
        int childCount = view == null ? 0 : view.getChildCount();
        if (childCount != 0) {
            View endCell = view.getChildAt(childCount - 1);
            if (endCell != null) {
                VideoBizCardView_V2 videoBizCardView_V2 = tryObtainVideoCard(endCell);
                if (videoBizCardView_V2 == null || isValidItem((videoBizCardView_V2.getVideoView())))
                    isEndItemValid = true;
            }
        }

        return isEndItemValid;
    }

    /**
     * 处于可视范围，静音播放
     * @param view
     * @param position
     */
    private void mutePlay(final AbsListView view, int position) {
        LogUtil.i(TAG, "mutePlay method is called");
        // Converts an adapter position to a child index: position 12 with first visible 10 gives
        // child 2.
        View itemView = view.getChildAt(position - view.getFirstVisiblePosition());
        VideoBizCardView_V2 videoBizCardView_V2 = tryObtainVideoCard(itemView);
        if(videoBizCardView_V2 != null){
            // 判断当前的视频是否已经播放
            if (videoBizCardView_V2.getVideoView().isPlay()){
                return;
            }
            ArticlePlayManager.getInstance().singlePlay(videoBizCardView_V2.getVideoView(), null, 0, false); // 设置播放
            MediaInfo info = videoBizCardView_V2.getVideoView().getContentMediaInfo();
            // The content media info id is used first. Otherwise the current VideoInfo id is used,
            // and only if it has a non-empty play url.
            if (info != null && !TextUtils.isEmpty(info.mVId)) {
                int curProgress = PlayRecorder.getInstance().getProgress(FirstPlayStateListener.getPlayRecordKey(1),
                        info.mVId); // 获取当前视频上次观看进度
                // A positive saved progress resumes from that point; zero or less starts from the
                // beginning.
                if (curProgress > 0) {
                    // When ABUtil.isFestival818() is true, singlePlay has run but no start call is
                    // made.
                    if (!ABUtil.isFestival818()) {
                        videoBizCardView_V2.getVideoView().startPlay(curProgress);
                    }
                } else {
                    if (!ABUtil.isFestival818()) {
                        videoBizCardView_V2.getVideoView().startPlay(); // 开启播放，还是调用控件的播放接口，业务层不需要事先准备其他条件
                    }
                }
            } else {
                // If neither source yields an id, singlePlay has still run but nothing is started.
                VideoInfo videoInfo = videoBizCardView_V2.getVideoView().getCurrentVideoInfo();
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getPlayurl())) {
                    int curProgress = PlayRecorder.getInstance()
                            .getProgress(FirstPlayStateListener.getPlayRecordKey(1),
                                    videoInfo.getId()); // 获取当前视频上次观看进度
                    if (curProgress > 0) {
                        if (!ABUtil.isFestival818()) {
                            videoBizCardView_V2.getVideoView().startPlay(curProgress);
                        }
                    } else {
                        if (!ABUtil.isFestival818()) {
                            videoBizCardView_V2.getVideoView().startPlay(); // 开启播放，还是调用控件的播放接口，业务层不需要事先准备其他条件
                        }
                    }
                }
            }

        }
    }


    /**
     * 判断View是否视频资讯卡片，若是返回VideoBizCardView_V2对象，否则返回null
     * @param itemView
     * @return
     */
    static public VideoBizCardView_V2 tryObtainVideoCard(View itemView){
        VideoBizCardView_V2 result = null;
        // Only the row view itself is tested; a card nested inside another view is not found.
        if(itemView instanceof VideoBizCardView_V2){
            result =  (VideoBizCardView_V2)itemView;
        }
        return result;
    }

    /**
     * 判断view区域是否应该播放，可视范围不少于一半
     * @return true 表示应该播放
     */
    static public boolean isValidItem(AHVideoBizView videoBizView){
        // A null view counts as playable.
        boolean result = true;
        if(videoBizView != null){
            int videoHeight = videoBizView.getHeight();
            Rect rect = new Rect();
            videoBizView.getLocalVisibleRect(rect);

            // getLocalVisibleRect fills the part of the view that is on screen. Example with
            // height 400: top 0 and height 250 passes (250 ≥ 200). Top 150 and height 250 also
            // passes. Top 300 and height 100 fails (100 < 200).
            if ((rect.top == 0 || rect.top > 0 && rect.height() < videoHeight)
                    && rect.height() >= videoHeight / 2) {// 自定义视频显示区域的一半以上应该显示，就不做处理
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

}
