/*
 * Shows a limited-time-offer card with a product grid, a points hint and a countdown to the
 * offer's end. The card inflates its body layout and stores one ActivityCardViewHolder in a view
 * tag, so every getViewHolder call shares the same timer and finishTime. bindData fills the grid,
 * picks the hint text from the login and points state, then turns the end timestamp into
 * finishTime and starts a one-second timer. On each tick, a Handler redraws the remaining time
 * until less than a second is left, then shows the expired overlay. Window visibility changes stop
 * the timer and restart it when the card is visible again.
 */
package com.calbedor.main.discovery.view.cardView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.GoodsAdapter;
import com.calbedor.main.discovery.bean.LimitBuy;
import com.calbedor.main.discovery.bean.OilScoreBean;
import com.calbedor.main.discovery.view.MyGridView;
import com.calbedor.main.discovery.view.TimeView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ICardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.operate.util.CardTimerUtil;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class ActivityCardView extends BaseCardView implements
        ICardViewHolder_V2<ActivityCardView.ActivityCardViewHolder> {
    /**
     * NULL is the initial state and the state after a failed setup, COUNTDOWNING is the state
     * while the timer runs, and COUNTDOWNOVER is the state once under one second remains.
     */
    public enum CountDownState {
        NULL, COUNTDOWNING, COUNTDOWNOVER
    }

    public ActivityCardView(Context context) {
        super(context);
    }

    @Override
    public void initHeaderView(ViewGroup headerLayout) {

    }

    @Override
    public void initBodyView(ViewGroup bodyLayout) {
        // The holder's constructor looks up its child views by id in this layout, so those ids
        // must exist in it.
        inflate(getContext(), R.layout.caractivity, bodyLayout);
    }

    @Override
    public void initFooterView(ViewGroup footerLayout) {
    }

    @Override
    public ActivityCardViewHolder getViewHolder() {
        // The holder is cached under view_holder_key so that lookups return the same instance; a
        // new holder would lose finishTime and the running mTimer.
        ActivityCardViewHolder holder = (ActivityCardViewHolder) this
                .getTag(R.id.view_holder_key);
        if (holder == null) {
            holder = new ActivityCardViewHolder(this);
            this.setTag(R.id.view_holder_key, holder);
        }
        return holder;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        LogUtil.d("ActivityCardView", "onWindowVisibilityChanged >>>>>>>>> visibility  "
                + visibility);
        // INVISIBLE and GONE both cancel the timer so it does not tick off-screen; VISIBLE calls
        // start(), which restarts only if finishTime is still positive.
        if (visibility != View.VISIBLE) { // 如果界面上没有或隐藏了，就停止活动
            getViewHolder().stop();
        } else { // 否则如果界面可见，就开始活动
            getViewHolder().start();
        }
    }

    public class ActivityCardViewHolder extends BaseCardViewHolder_V2 {
        private MyGridView mGridView;
        private TextView mInfoView;
        private TimeView mTimeView;
        private TextView mTimeOverView;
        private ImageView mMaskView;
        private CountDownState mCurrentCountDownState = CountDownState.NULL;
        private Timer mTimer;
        /**
         * The offer end is held in epoch milliseconds; 0 means there is no countdown to resume,
         * and start() checks for that.
         */
        private long finishTime;
        TextView mGoodCardTitle;

        public ActivityCardViewHolder(View holderView) {
            super(holderView);
            mGridView = (MyGridView) holderView.findViewById(R.id.gv_goods);

            mGoodCardTitle = (TextView) holderView.findViewById(R.id.usecar_card_title_tv);
            mGoodCardTitle.setText("车品限时抢购");
            mGoodCardTitle.getPaint().setFakeBoldText(true);
            mInfoView = (TextView) holderView.findViewById(R.id.tv_info);
            mTimeView = (TimeView) holderView.findViewById(R.id.timeView);
            mTimeOverView = (TextView) holderView.findViewById(R.id.tv_timeovers);
            mMaskView = (ImageView) holderView.findViewById(R.id.iv_contentmaskview);
        }

        /**
         * limitBuy.getNode() must be non-null; if getOilscore() is null, the info text keeps its
         * previous value.
         */
        public void bindData(LimitBuy limitBuy) {
            GoodsAdapter adapter = new GoodsAdapter(ActivityCardView.this.mContext);
            adapter.setList(limitBuy.getNode().getProducts());
            mGridView.setAdapter(adapter);
            // This is posted so it runs after the grid has laid out its children; before layout,
            // the child count and heights would still be zero.
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    setGridViewItemViewHeights();
                }
            });

            // 设置积分提示
            OilScoreBean oilScoreBean = limitBuy.getOilscore();
            if (oilScoreBean != null) {
                if (oilScoreBean.isLogin()) {
                    // 登录
                    if (TextUtils.isEmpty(oilScoreBean.getMaxUHomeOilCount()) || TextUtils.isEmpty(oilScoreBean.getMaxUHomeOilCount())
                            || oilScoreBean.getMaxUHomeOilCount().equals("0")) {
                        // This text is used when the points count is empty or the literal "0".
                        mInfoView.setText("完成任务得万里通积分，可用于购买商品抵现");
                    } else {
                        mInfoView.setText(String.format("您当前有%s万里通积分，可用来购买商品", oilScoreBean.getMaxUHomeOilCount()));
                    }

                } else {
                    // 未登录
                    mInfoView.setText("登录参与车品限时抢购");
                }
            }
            // Without an end timestamp, the target falls back to the device's current time.
            Date targetTime = new Date();
            String timeStamp = limitBuy.getNode().getEnd_datetime();
            if (!TextUtils.isEmpty(timeStamp)) {
                // The timestamp is parsed as milliseconds; non-numeric text throws
                // NumberFormatException here, outside calculateLeftTime's try block.
                targetTime.setTime(Long.parseLong(timeStamp));
            }
            calculateLeftTime(targetTime);
        }

        private void countDownOver() {
            mTimeOverView.setVisibility(View.VISIBLE);
            mTimeView.setVisibility(View.GONE);
            mMaskView.setVisibility(View.VISIBLE);
            mMaskView.setClickable(true);
        }

        /**
         * This puts the view back into the running look (timer shown, mask hidden) before the
         * timer decides whether the offer is already over.
         */
        private void calculateLeftTime(Date endDate) {

            mTimeView.setVisibility(View.VISIBLE);
            mMaskView.setVisibility(View.GONE);

            try {
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(endDate);
                // The Calendar round trip yields the same millisecond value as endDate.getTime().
                finishTime = endCalendar.getTime().getTime();

                startTimer();
            } catch (Exception e) {
                mCurrentCountDownState = CountDownState.NULL;
                e.printStackTrace();
            }
        }

        /**
         * The timer created in startTimer is given this handler; each message it receives
         * recomputes the remaining time against server time.
         */
        private class MyHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The server timestamp is scaled by 1000 to get milliseconds, the unit of
                // finishTime.
                long currentServerTimeStamp = SpHelper.getCurrentServerTimeStamp(0) * 1000;
                long leftTime = finishTime - currentServerTimeStamp;
                // For example, with 1,500 ms left the time view updates, and with 999 ms left the
                // countdown ends; this uses the same one-second threshold as isCountDown.
                if (leftTime >= 1000) {
                    mTimeView.setTime(mTimeView
                            .convertSurplusTime(leftTime));
                } else {
                    mCurrentCountDownState = CountDownState.COUNTDOWNOVER;
                    // finishTime is cleared so that a later start() from a visibility change does
                    // not restart an expired countdown.
                    finishTime = 0;
                    CardTimerUtil.cancelTimer(mTimer);
                    countDownOver();
                }
            }
        }

        private void startTimer() {
            try {
                // Any previous timer is cancelled first, so rebinding or repeated start() calls do
                // not stack several timers on one holder.
                if (mTimer != null) {
                    CardTimerUtil.cancelTimer(mTimer);
                }
                if (isCountDown()) {
                    mCurrentCountDownState = CountDownState.COUNTDOWNING;
                    // A fresh MyHandler is created for each timer.
                    mTimer = CardTimerUtil.startTimer(new MyHandler(), 0, 1000);
                } else {
                    // 如果时间结束了
                    mCurrentCountDownState = CountDownState.COUNTDOWNOVER;
                    countDownOver();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns true only when at least 1,000 ms remain before finishTime by server time.
         */
        private boolean isCountDown() {
            long currentServerTimeStamp = SpHelper.getCurrentServerTimeStamp(0) * 1000;
            long reduceTime = finishTime
                    - currentServerTimeStamp;
            return reduceTime >= 1000;
        }

        public void setGridViewHeight(GridView gridView, List<Object> dataList) {
            int column = 3;
            int totalHeight = 0;

            int count = dataList.size();
            int rows;
            // This is a ceiling division by the column count: 4 items give 4 / 3 = 1 plus one
            // partial row, so 2 rows; 6 items give exactly 2.
            if (count % column > 0) {
                rows = count / column + 1;
            } else {
                rows = count / column;
            }

            // Whatever the item count, at most two rows are counted.
            rows = Math.min(rows, 2);// 两行，多余的看更多

            for (int i = 0; i < rows; i++) {
                totalHeight += 0;
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            gridView.setLayoutParams(params);
        }

        /**
         * Equalises heights within each group of three children by raising the shorter ones'
         * minimum height. maxHeight is not reset between rows, so later rows are raised to the
         * tallest height seen so far.
         */
        private void setGridViewItemViewHeights() {
            ListAdapter adapter = mGridView.getAdapter();
            if (adapter != null) {
                int columnCount = 3;
                int maxHeight = 0;
                View v = null;
                // Only laid-out children are visited; getChildAt returns null for indexes past the
                // last child, which the null checks below absorb in a partial last row.
                for (int i = 0; i < mGridView.getChildCount(); i += columnCount) {
                    for (int j = i; j < i + columnCount; j++) {
                        v = mGridView.getChildAt(j);
                        if (v != null && v.getHeight() > maxHeight) {
                            maxHeight = v.getHeight();
                        }
                    }

                    if (maxHeight > 0) {
                        for (int j = i; j < i + columnCount; j++) {
                            v = mGridView.getChildAt(j);
                            if (v != null && v.getHeight() != maxHeight) {
                                // setMinimumHeight can only grow a view, so taller items are left
                                // as they are.
                                v.setMinimumHeight(maxHeight);
                            }
                        }
                    }
                }

                // 设置第二排的“查看更多”的高度
                if (maxHeight > 0) {
                    // The last child is searched for the ll_more cell. Its height is maxHeight
                    // minus 20dp, plus a 20dp bottom margin, so the total still equals the row
                    // height; for example, maxHeight 300px at density 2 gives 260px plus a 40px
                    // margin.
                    v = mGridView.getChildAt(mGridView.getChildCount() - 1);
                    if (v != null) {
                        View moreView = v.findViewById(R.id.ll_more);
                        if (moreView != null) {
                            // The cast requires ll_more to sit inside a LinearLayout parent.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) moreView
                                    .getLayoutParams();
                            lp.height = maxHeight - ScreenUtils.dpToPxInt(ActivityCardView.this.mContext, 20);
                            lp.bottomMargin = ScreenUtils.dpToPxInt(ActivityCardView.this.mContext, 20);
                            moreView.setLayoutParams(lp);
                        }
                    }
                }
            }
        }

        // 开始活动
        public void start() {
            // Resumes only after bindData has set an end time and the countdown has not already
            // finished.
            if (finishTime > 0) {
                startTimer();
            }
        }

        // 停止活动
        public void stop() {
            // finishTime is left untouched so that a later start() can resume the same countdown.
            CardTimerUtil.cancelTimer(mTimer);
        }
    }
}
