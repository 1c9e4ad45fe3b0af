/*
 * Shows a title and a content text inside a clickable root taken from an inflated layout, and
 * keeps a scheme string as that root's tag. The Context constructor inflates the layout into this
 * view through initView, and the setters write to the views found there. getBotton hands out the
 * root, so callers can attach a listener and read the scheme back with getTag.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.R;

/**
 * 车系详情-发现车细底部view
 */

public class MultipleImageBottomView extends FrameLayout{

    private Context mContext;
    private LinearLayout mButton;
    private TextView mTitle;//底部标题
    private TextView mContent;//底部内容

    private OnClickListener OnClickListener  ;//底部点击事件

    public MultipleImageBottomView(Context context) {
        super(context);
        mContext = context ;
        initView();
    }

    public void initView(){
        // With this as the parent, View.inflate attaches the layout to this FrameLayout.
        View rootView = View.inflate(getContext(), R.layout.releative_car_bottom, this);
        mButton = (LinearLayout)rootView.findViewById(R.id.car_releative_root);
        mTitle = (TextView)rootView.findViewById(R.id.car_releative_title);
        mContent = (TextView)rootView.findViewById(R.id.car_releative_content);
        mButton.setOnClickListener(OnClickListener);
    }

    public void setTitle(String text){
        mTitle.setText(text);
    }

    public void setContent(String content){
        mContent.setText(content);
    }

    public void setScheme(String scheme){
        mButton.setTag(scheme);
    }

    public View getBotton(){
        return mButton;
    }
}
