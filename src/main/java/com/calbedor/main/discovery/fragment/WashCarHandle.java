/*
 * Builds the "nearby car wash" card. The constructor inflates the layout, sets a bold title, and
 * wires a bottom button that opens a fixed scheme string and logs a click. initData either hides
 * the card when it gets a null bean, or shows it and rebuilds one row per dealer with a name, an
 * hours/distance line, a rounded head image and a five-slot star rating. Each row stores its
 * dealer bean in its tag, so the shared dealerClick listener can open the dealer's url and log the
 * user and dealer ids.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.WashCarBean;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:洗车
 */

public class WashCarHandle {
     /**
      * Replaced by the bean's dealer list on each initData call. It can become null, which is why
      * the row loop checks it before reading its size.
      */
     List<WashCarBean.UsecarDealerBean> dealerBeans = new ArrayList<>();
     Context mContext;
     View rootView;
     TextView titleTv;
     LinearLayout usecarStoreContainer = null;
    public WashCarHandle(Context context){
        this.mContext = context;
        rootView= View.inflate(context, R.layout.usecar_card_wash_car_layout,null);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("附近洗车店");
        //加粗
        titleTv.getPaint().setFakeBoldText(true);
        usecarStoreContainer = (LinearLayout)rootView.findViewById(R.id.usecar_washcar_container);

        View bottomView = rootView.findViewById(R.id.usecar_washcar_bottom_tv);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemaUtil.invokeActivity(v.getContext(),"https://store.example/remark/store?refpageName=6832510");
                UseCarPVUtil.pvClick("discovery_usecar_cardwashcar_morebutton");
            }
        });
    }
    public void initData(WashCarBean washCarBean){
        Context context = rootView.getContext();
        // A null bean only hides the card, and rows from an earlier call stay in the container.
        if(washCarBean==null){
            rootView.setVisibility(View.GONE);
        }else{
            rootView.setVisibility(View.VISIBLE);

            // Old rows are cleared before rebuilding so repeated calls don't stack rows.
            usecarStoreContainer.removeAllViews();
            dealerBeans = washCarBean.dealer;
            TextView weatherTextView = (TextView)rootView.findViewById(R.id.usecar_washcar_tips_tv);
            weatherTextView.setText(washCarBean.getWeather());
            // One 12dp-square params object with a 2dp right gap is shared by every star icon in
            // every row.
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPxInt(context, 12), ScreenUtils.dpToPxInt(context, 12));
            starParams.rightMargin = ScreenUtils.dpToPxInt(context, 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dealer row gets a 20dp bottom gap.
            params.bottomMargin = ScreenUtils.dpToPxInt(context,20);
            for(int i=0;dealerBeans!=null&&i<dealerBeans.size();i++){
                View itemView = View.inflate(context, R.layout.usecar_wash_car_store_layout,null);
                WashCarBean.UsecarDealerBean dealerBean = dealerBeans.get(i);
                itemView.setOnClickListener(dealerClick);
                itemView.setTag(dealerBean);
                TextView nameTv = (TextView) itemView.findViewById(R.id.usecar_washcar_store_name_tv);
                nameTv.getPaint().setFakeBoldText(true);
                nameTv.setText(dealerBean.getName());
                TextView infoTv = (TextView) itemView.findViewById(R.id.usecar_washcar_store_info_tv);
                StringBuilder sb = new StringBuilder();
                // A distance of "0m" or empty counts as unknown. With hours "8:00-20:00" and
                // distance "1.2km" the line reads "8:00-20:00/距我1.2km". With empty hours and
                // distance "1.2km" it reads "距我1.2km". With distance "0m" it shows only the hours.
                if(!"0m".equals(dealerBean.getDistance()) && !TextUtils.isEmpty(dealerBean.getDistance()) && !TextUtils.isEmpty(dealerBean.getOpenTime())){
                    sb.append(dealerBean.getOpenTime()).append("/").append("距我"+dealerBean.getDistance());
                }else{
                    sb.append(dealerBean.getOpenTime());
                    if(!"0m".equals(dealerBean.getDistance()) && !TextUtils.isEmpty(dealerBean.getDistance())){
                        sb.append("距我"+dealerBean.getDistance());
                    }
                }
                infoTv.setText(sb);
                final AHPictureView imageView = (AHPictureView)itemView.findViewById(R.id.usecar_washcar_store_iv);
                // A fresh rounded-corner options object (radius 4) is built for every row.
                AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(context.getResources(),4);
                imageView.setPictureUrl(dealerBean.getHeadImg());
                imageView.setDisplayOptions(options);
                // The placeholder background is removed only after a successful load; on failure
                // it stays.
                imageView.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {
                    @Override
                    public void onSuccess(Uri uri, View view, ImageInfo imageInfo, Animatable animatable) {
                        imageView.setBackground(null);
                    }

                    @Override
                    public void onFailure(Uri uri, View view, Throwable throwable) {
                    }
                });
                LinearLayout starContainer = (LinearLayout) itemView.findViewById(R.id.usecar_washcar_star_container);
                // A null or unparsable rating falls back to 0, which draws five empty stars.
                double star = 0;
                try {
                    star = dealerBean.getStar() == null ? 0 : Double.parseDouble(dealerBean.getStar());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                initCount(starContainer,star,starParams);
                itemView.setLayoutParams(params);
                usecarStoreContainer.addView(itemView);
            }
        }
    }
    public View getView(){
        return rootView;
    }
    /**
     * Adds five icons by comparing the remaining rating for each slot: at least 1 gives full, at
     * least 0.5 gives half, otherwise empty. For 3.6 the slots see 3.6, 2.6, 1.6 (full), 0.6
     * (half) and -0.4 (empty). It appends without clearing, and each row's container comes fresh
     * from inflation.
     */
    private void initCount(LinearLayout starContainer, double starcount,LinearLayout.LayoutParams params) {
        for (int i = 0; i < 5;i++) {
            double status = starcount - i;
            ImageView imageView = new ImageView(starContainer.getContext());
            imageView.setLayoutParams(params);
            starContainer.addView(imageView);
            if (status >= 1) {
                imageView.setImageResource(R.drawable.star_full);
            } else if (status >= 0.5) {
                imageView.setImageResource(R.drawable.star_half);
            } else {
                imageView.setImageResource(R.drawable.star_space);
            }
        }
    }
    View.OnClickListener dealerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is always the row's dealer bean, set when the row is built in initData.
            WashCarBean.UsecarDealerBean dealerBean = (WashCarBean.UsecarDealerBean)v.getTag();
            SchemaUtil.invokeActivity(v.getContext(),dealerBean.getUrl());
            HashMap<String,String> params = new HashMap<>();
            // The "#1" and "#2" suffixes in the keys are passed to the logger as they are.
            params.put("userid#1",""+ UmsAnalytics.getUserId());
            params.put("id#2",""+dealerBean.getId());
            UseCarPVUtil.pvClick("discovery_usecar_cardwashcar_recommand",params);
        }
    };
}
