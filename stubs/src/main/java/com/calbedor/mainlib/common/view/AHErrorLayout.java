/*
 * Stand-in for the maker's error layout: a white panel with one line of text for its type, 1 the
 * failure ("tap to retry"), 3 no data ("tap to retry"), 4 loading. A tap on it calls its layout
 * click listener, and in type 1 or 3 its LoadActionListener. It has no loading animation to turn
 * off.
 */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AHErrorLayout extends LinearLayout {

    private final TextView message;
    private LoadActionListener listener;
    private OnClickListener layoutClickListener;
    private int type;

    public AHErrorLayout(Context context) {
        this(context, null);
    }

    public AHErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(15);
        addView(message);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
                if (listener == null) {
                    return;
                }
                if (type == 1) {
                    listener.onFailStatusAction(v);
                } else if (type == 3) {
                    listener.onNoDataStatusAction(v);
                }
            }
        });
    }

    public void setActionListener(LoadActionListener listener) {
        this.listener = listener;
    }

    public void setOnLayoutClickListener(OnClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    public void setNoLoadingAnim(boolean noLoadingAnim) {
    }

    public void setErrorType(int type) {
        this.type = type;
        switch (type) {
            case 1:
                message.setText("网络请求失败，点击重试");
                break;
            case 3:
                message.setText("暂无内容，点击重试");
                break;
            case 4:
                message.setText("正在加载...");
                break;
            default:
                message.setText("");
                break;
        }
    }

    public interface LoadActionListener {
        void onNoDataStatusAction(View view);

        void onFailStatusAction(View view);
    }
}
