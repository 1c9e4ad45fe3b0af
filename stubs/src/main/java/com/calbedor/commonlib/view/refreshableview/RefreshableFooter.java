/* Stand-in for the maker's list footer: one line of text for its state (loading, no more, error). */
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class RefreshableFooter extends TextView {

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;
    static final int STATE_ERROR = 3;

    private String noMoreDataInfoText = "没有更多了";
    private String loadErrorInfoText = "加载失败，点击重试";
    private int state = STATE_IDLE;
    private final int height;

    public RefreshableFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        height = (int) (44 * getResources().getDisplayMetrics().density);
        setState(STATE_IDLE);
    }

    public void setNoMoreDataInfoText(String text) {
        noMoreDataInfoText = text;
        setState(state);
    }

    public void setLoadErrorInfoText(String text) {
        loadErrorInfoText = text;
        setState(state);
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                setText("正在加载...");
                break;
            case STATE_NO_MORE:
                setText(noMoreDataInfoText);
                break;
            case STATE_ERROR:
                setText(loadErrorInfoText);
                break;
            default:
                setText("");
                break;
        }
    }

    /** A hidden footer keeps no height inside the list. */
    void setContentShown(boolean shown) {
        setHeight(shown ? height : 0);
        setMinHeight(shown ? height : 0);
    }
}
