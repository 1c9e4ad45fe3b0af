/*
 * Tracks vertical finger movement on a list view and reports downward drags to a registered
 * listener, while every touch event still reaches the parent list. A down event stores the
 * starting Y. Each move computes a halved pull distance from the start to the previous position
 * and may notify the listener. Up or cancel clears all three positions. The listener receives the
 * inherited refresh transition height together with that distance, and the constructors also tint
 * the refreshable footer.
 */
package com.calbedor.main.discovery.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.headerimage.AHHeaderImageListView;

/**
 * 说明：refreshableview 子view
 */

public class AHRefreshableXListView  extends AHHeaderImageListView {

    private float mInitialMotionY;
    private float mLastMotionY;

    private Context mContext;

    private ScrollDistanceListener mScrollDistanceListener;

    /**
     * Divides the raw pull distance, so a 200px drag is reported as 100px.
     */
    private final float FRICTION = 2.0f;

    float mCurrentMotionY = 0.0f;

    public AHRefreshableXListView(Context context) {
        super(context);
        mContext=context;
        init(mContext);
    }

    public AHRefreshableXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(mContext);
    }

    public AHRefreshableXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        init(mContext);
    }

    public void setScrollDistanceListener(ScrollDistanceListener scrollDistanceListener) {
        mScrollDistanceListener=scrollDistanceListener;
    }

    public interface ScrollDistanceListener{
        void scroll(int refreshTransitionHeight, int distance);
    }

    private void init(Context cxt){
        getRefreshableFooter().setBackgroundColor(getResources().getColor(R.color.color10008));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogUtil.d("RefreshableView","xlistview action_down");
                mInitialMotionY = event.getY();
                mLastMotionY = mInitialMotionY;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.d("RefreshableView","xlistview action_move");
                mCurrentMotionY = event.getY();
                handlePullAction();
                // Updated only after handlePullAction, so that method compares the current Y
                // against the previous event's Y.
                mLastMotionY = mCurrentMotionY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                LogUtil.d("RefreshableView","xlistview action_up");
                // Zeroing here makes the mLastMotionY != 0 check skip notifications for moves that
                // arrive before the next down event.
                mInitialMotionY = 0;
                mLastMotionY = 0;
                mCurrentMotionY = 0.0f;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void handlePullAction(){
        float initialMotionValue, lastMotionValue;

        initialMotionValue = mInitialMotionY;
        lastMotionValue = mLastMotionY;

        // Negative for downward pulls and 0 for upward ones: a start of 100 and a previous Y of
        // 300 give min(-200, 0) / 2 = -100.
        int newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);

        // Notify only when moving down by more than 5dp since the last event
        if (mScrollDistanceListener != null && mLastMotionY != 0 && (mCurrentMotionY - mLastMotionY > ScreenUtils.dpToPxInt(mContext,5))) {
            mScrollDistanceListener.scroll(mRefreshTransitionHeight, newScrollValue);
        }
    }
}
