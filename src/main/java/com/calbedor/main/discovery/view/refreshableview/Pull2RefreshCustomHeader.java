/*
 * A pull-to-refresh header whose single gradient-capable label shows the refresh prompt. The
 * layout is inflated into this view at construction, and the frame layout then drives the text
 * through the UI handler callbacks. Reset restores the pull prompt, and position changes switch
 * between pull, release and refreshing wording based on the status and the pull percentage.
 * setStyle toggles the label's gradient mode.
 */
package com.calbedor.main.discovery.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.commonlib.view.AHTextGradientView;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshFrameLayout;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshIndicator;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshUiHandler;

/**
 * 说明：自定义样式
 */

public class Pull2RefreshCustomHeader extends FrameLayout implements Pull2RefreshUiHandler {

    /**
     * Values accepted by setStyle; any value other than STYLE_RING_NEW behaves like
     * STYLE_RING_OLD.
     */
    public static final int STYLE_RING_OLD = 0;
    public static final int STYLE_RING_NEW = 1;
    private AHTextGradientView tvLoadText;

    private static final String PULL_2_REFRESH = "  下拉刷新…";
    private static final String REFRESHING = "  刷新中…";
    private static final String LOOSEN_2_REFRESH = "松开刷新";

    public Pull2RefreshCustomHeader(Context context) {
        super(context);
        initViews(context);
    }

    public Pull2RefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Pull2RefreshCustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    protected void initViews(Context context) {
        // Inflating with this as root attaches the layout directly, so the returned group is this
        // view itself.
        final FrameLayout group = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.refresh_anim_view,this);
        tvLoadText = (AHTextGradientView) group.findViewById(R.id.tv_pull_refresh_header_load_text);
    }

    public void setStyle(int style) {
        if (style == STYLE_RING_NEW) {
            tvLoadText.setGradientStyle(true);
        } else {
            tvLoadText.setGradientStyle(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onUIReset(Pull2RefreshFrameLayout frame) {
        tvLoadText.setText(PULL_2_REFRESH);
    }

    @Override
    public void onUIRefreshPrepare(Pull2RefreshFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(Pull2RefreshFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(Pull2RefreshFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(Pull2RefreshFrameLayout frame, boolean isUnderTouch, byte status, Pull2RefreshIndicator ptrIndicator) {
        final float scale = ptrIndicator.getCurrentPercent();
        final float mOffsetToRefresh = frame.getRatioOfHeaderToHeightRefresh();

        // Status 2 compares the current pull percent with the frame's refresh ratio: 1.2 against
        // 1.0 shows the release prompt, and 0.6 shows the pull prompt. Status 3 shows the release
        // prompt while the finger is down and the refreshing text after release. Other statuses
        // leave the text unchanged.
        switch (status) {
            case 2:
                if (scale >= mOffsetToRefresh) {
                    tvLoadText.setGradientText(LOOSEN_2_REFRESH);
                } else {
                    // The pull prompt uses plain setText, while the other two texts use
                    // setGradientText.
                    tvLoadText.setText(PULL_2_REFRESH);
                }
                break;
            case 3:
                if (isUnderTouch) {
                    tvLoadText.setGradientText(LOOSEN_2_REFRESH);
                } else {
                    tvLoadText.setGradientText(REFRESHING);
                }
                break;
        }
    }

    public void showRefreshText(boolean show){
        if(tvLoadText != null){
            tvLoadText.setVisibility(show?View.VISIBLE:View.GONE);;
        }
    }

}
