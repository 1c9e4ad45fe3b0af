/*
 * Builds the operation card: a banner picture with a title above a row of up to three buttons,
 * each leading to a scheme. The constructor inflates the layout and sizes the banner; initData
 * must then be called with a response that has a banner, and it stores that response for the
 * shared click listener. Each clickable view carries its scheme string as its tag, and
 * btnClickListener reads that tag to open the scheme and then logs a click, choosing the event by
 * whether the view is the banner.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.UsecarOperateResponse;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.util.HashMap;
import java.util.List;

public class OperateHandle {

    View rootView;

    AHPictureView operateIv;
    LinearLayout containerLL;
    TextView titleTv;

    UsecarOperateResponse response;

    public OperateHandle(Context context) {
        rootView = View.inflate(context, R.layout.usecar_operateing_layout, null);
        operateIv = (AHPictureView) rootView.findViewById(R.id.usecar_operateing_iv);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_operate_title_tv);
        // The banner spans the screen width less 40dp and keeps a 355:170 ratio; a 1080px screen
        // at density 3 gives 1080 - 120 = 960px wide and 960 / 355 * 170 ≈ 459.7, truncated to
        // 459px high.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 40);
        int height = (int) ((float)width / 355f * 170f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        operateIv.setLayoutParams(lp);

        containerLL = (LinearLayout) rootView.findViewById(R.id.usecar_operate_btn_container);

        rootView.setTag(this);
    }

    public void initData(UsecarOperateResponse response){
        this.response = response;
        final Context context = rootView.getContext();
        // getBanner() is used without a null check, so both response and its banner must be
        // non-null.
        UsecarOperateResponse.ButtonBean banner = response.getBanner();
        AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(context.getResources(), 4);
        operateIv.setDisplayOptions(options);
        // Concatenating an empty string turns a null picurl into the text "null" instead of
        // passing null.
        operateIv.setPictureUrl(banner.getPicurl() + "", true);

        titleTv.setText(banner.getTitle());
        operateIv.setOnClickListener(btnClickListener);
        // This tag is the scheme btnClickListener opens when the banner is tapped.
        operateIv.setTag(banner.getScheme());
        List<UsecarOperateResponse.ButtonBean> buttons = response.buttons;
        // With no buttons the row is hidden and the method returns early; the banner has already
        // been filled.
        if(buttons == null || buttons.isEmpty()){
            containerLL.setVisibility(View.GONE);
            return;
        }
        containerLL.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated initData from stacking a second set of buttons.
        containerLL.removeAllViews();
        if(buttons.size() == 1){
            // A single button gets a fixed 170 x 40dp size instead of stretching across the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(context, 170), ScreenUtils.dpToPxInt(context, 40));
            containerLL.addView(initButton(context, buttons.get(0)), lp);
        } else if(buttons.size() == 2){
            // Two buttons split the width equally with weight 1 each, with a 13dp gap to the right
            // of the first.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ScreenUtils.dpToPxInt(context, 40));
            lp.weight = 1;
            lp.rightMargin = ScreenUtils.dpToPxInt(context, 13);
            containerLL.addView(initButton(context, buttons.get(0)), lp);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ScreenUtils.dpToPxInt(context, 40));
            lp1.weight = 1;
            containerLL.addView(initButton(context, buttons.get(1)), lp1);
        } else {
            // Three or more buttons: only the first three are shown, each weight 1, with a 7dp
            // right margin on the first two so no gap trails the last.
            for(int i = 0; i < buttons.size() && i < 3; i++){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ScreenUtils.dpToPxInt(context, 40));
                lp.weight = 1;
                if(i != 2){
                    lp.rightMargin = ScreenUtils.dpToPxInt(context, 7);
                }
                containerLL.addView(initButton(context, buttons.get(i)), lp);
            }
        }
    }

    private View initButton(Context context, UsecarOperateResponse.ButtonBean buttonBean){
        FrameLayout button = (FrameLayout) View.inflate(context, R.layout.usecar_operate_btn, null);
        TextView titleTv = (TextView) button.findViewById(R.id.usecar_operate_btn_tv);
        button.setOnClickListener(btnClickListener);
        // The scheme rides on the button as its tag and is read back by btnClickListener.
        button.setTag(buttonBean.getScheme());
        titleTv.setText(buttonBean.getTitle());
        return button;
    }

    View.OnClickListener btnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            Object tagObj = v.getTag();
            String scheme = "";
            // Only a String tag opens a scheme; otherwise scheme stays empty and the click is
            // still logged with it.
            if(tagObj != null && tagObj instanceof String){
                scheme = (String)tagObj;
                SchemaUtil.invokeActivity(v.getContext(), scheme);
            }
            // Logging is chosen by view id: the banner picture logs the operation-card click with
            // the whole response, and any other view, meaning the buttons, logs user id, pvindex
            // and the scheme opened.
            switch (v.getId()) {
                case R.id.usecar_operateing_iv:
                    UseCarPVUtil.pvClickWithIndex("usecar_service_page_operation_card", response);
                    break;

                default:
                    // response is only set by initData; this check skips button logging if a click
                    // arrives before that.
                    if(response != null){
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("userid#1", UmsAnalytics.getUserId() + "");
                        map.put("secondidentity#2", response.pvindex + "");
                        map.put("url#3", scheme);
                        UseCarPVUtil.pvClick("usecar_service_page_operation_card_btn", map);
                    }
                    break;
            }
        }
    };

    public View getView(){
        return rootView;
    }

}
