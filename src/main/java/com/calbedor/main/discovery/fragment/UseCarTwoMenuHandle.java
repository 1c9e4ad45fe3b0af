/*
 * Wires a two-button menu found inside a given root view. The constructor looks up the views once,
 * and initMenu sets the add icon's visibility, both labels and both listeners. The left listener
 * goes on the whole left button, while the right listener goes only on its label.
 */
package com.calbedor.main.discovery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.main.discovery.R;

public class UseCarTwoMenuHandle {

    View leftBtn;
    ImageView addIv;
    TextView leftTv;
    TextView rightTv;

    public UseCarTwoMenuHandle(View rootView){
        leftBtn = rootView.findViewById(R.id.usecar_left_btn);
        addIv = (ImageView) rootView.findViewById(R.id.usecar_add_iv);
        leftTv = (TextView) rootView.findViewById(R.id.usecar_left_tv);
        rightTv = (TextView) rootView.findViewById(R.id.usecar_right_tv);
    }

    public void initMenu(boolean isAdd, String lefttitle, View.OnClickListener listener1,String righttitle,View.OnClickListener listener2){
        try {
            addIv.setVisibility(isAdd ? View.VISIBLE : View.GONE);

            leftTv.setText(lefttitle);
            leftBtn.setOnClickListener(listener1);

            rightTv.setText(righttitle);
            rightTv.setOnClickListener(listener2);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
