/*
 * Builds a card showing up to three video thumbnails, each with a duration label and title, above
 * a bottom button. The constructor inflates the layout and fixes the card sizes once; initData
 * then fills the card from a response and can be called again. Item cards and the bottom button
 * share one click listener, which reads the scheme string from the clicked view's tag, opens it,
 * and logs a click event with the stored response. initData also reads the view's context as a
 * UseCarActivity so it can put the car series name in front of the title.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.InstructionResponse;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.util.ViewUtils;

import java.util.List;

/**
 * Description: 视频说明书
 */

public class VideoInstructionHandle {
    /**
     * Set by initData and passed to every click log, so clicks before the first initData log a
     * null response.
     */
    InstructionResponse response;
    View rootView;
    TextView titleTv;
    LinearLayout containerLL;
    View bottomBtn;
    float cardWidth;
    float imageHeight;
    private AHDisplayOptions options = null;
    public VideoInstructionHandle(Context context){
        rootView= View.inflate(context, R.layout.usecar_car_instruction_layout,null);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("\u89c6\u9891\u8bf4\u660e\u4e66");
        titleTv.getPaint().setFakeBoldText(true);
        containerLL = (LinearLayout) rootView.findViewById(R.id.usecar_car_instruction_container);
        bottomBtn = rootView.findViewById(R.id.usecar_instruction_tv);
        rootView.setTag(this);
        // Screen width minus 46dp of spacing, split three ways; e.g. a 1080px screen at density 3
        // gives (1080 - 138) / 3 = 314px per card.
        cardWidth = (ScreenUtils.getScreenWidth(context)-ScreenUtils.dpToPxInt(context,46))/3f;
        // Keeps the 110:80 thumbnail ratio: 314 / 110 * 80 ≈ 228.4, which becomes 228px when cast
        // to int below.
        imageHeight = cardWidth/110f*80;
        // Rounded-corner options with radius 4, built once and reused for every thumbnail.
        AHDisplayOptions displayOptions = DiscoveryRoundUtil.getRoundOption(context.getResources(),4);
        options = displayOptions;
    }
    /**
     * Replaces the cards of an earlier call.
     */
    public void initData(InstructionResponse response){
        this.response = response;
        // The button's tag holds the "see all" scheme so the shared listener can open it without
        // knowing which view was clicked.
        bottomBtn.setTag(response.getScheme());
        bottomBtn.setOnClickListener(btnClickListener);

        List<InstructionResponse.VideoinstructionBean> beans = response.getVideolist();
        // A single params object is shared by the image and the overlay view of every card, so all
        // of them get the same fixed size.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams((int)cardWidth, (int)imageHeight);

        Context context = rootView.getContext();
        // Cleared before the loop, so each call shows only the current response's items.
        containerLL.removeAllViews();
        // At most three cards are shown and extra videos are ignored; a shorter list simply yields
        // fewer cards.
        for (int i=0;i<beans.size()&&i<3;i++){
            InstructionResponse.VideoinstructionBean bean = beans.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)cardWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the third card drops its 3dp right margin, so with one or two items the last
            // card still has a trailing gap.
            if(i!=2){
                params.rightMargin = ScreenUtils.dpToPxInt(context,3f);
            }
            // Duration in seconds becomes zero-padded mm:ss; e.g. 125 gives "02:05". Minutes are
            // not capped, so 3725 gives "62:05".
            StringBuilder sb = new StringBuilder();
            int minutes = bean.getDuration()/60;
            if(minutes<10){
                sb.append("0");
            }
            sb.append(minutes).append(":");
            int seconds = bean.getDuration()%60;
            if(seconds<10){
                sb.append("0");
            }
            sb.append(seconds);
            // Cached on the bean so getItemCard can read the label directly.
            bean.localTimeShow = sb.toString();
            containerLL.addView(getItemCard(context,bean,imageParams),params);
        }
        try {
            // If the host context is not a UseCarActivity the cast throws, the catch logs it, and
            // the title keeps its previous text. It also keeps its previous text when no car
            // entity is set.
            UseCarActivity useCarActivity = (UseCarActivity) rootView.getContext();
            if(useCarActivity.currentMyCarEntity!=null){
                titleTv.setText(useCarActivity.currentMyCarEntity.getSeriesname()+ "\u89c6\u9891\u8bf4\u660e\u4e66");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private View getItemCard(Context context, InstructionResponse.VideoinstructionBean bean, FrameLayout.LayoutParams imageParams){
        View itemView=View.inflate(context, R.layout.usecar_car_instruction_item,null);
        AHPictureView imageView = itemView.findViewById(R.id.usecar_car_instruction_iv);
        imageView.setLayoutParams(imageParams);
        // The overlay view is sized to match the image exactly.
        itemView.findViewById(R.id.usecar_instruction_view).setLayoutParams(imageParams);
        ViewUtils.initImageSetNullBackGround(imageView,bean.getVideoimg(),options);
        TextView timeTv = itemView.findViewById(R.id.usecar_instruction_time_tv);
        timeTv.setText(bean.localTimeShow);
        TextView textTv = itemView.findViewById(R.id.usecar_instruction_text_tv);
        textTv.setText(bean.getVideotitle());
        itemView.setOnClickListener(btnClickListener);
        // The item's own scheme in the tag is what the shared listener opens.
        itemView.setTag(bean.getScheme());
        return itemView;
    }
    public View getView(){
        return rootView;
    }
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view without a String tag skips navigation but is still logged below.
            Object schemeObj = v.getTag();
            if(schemeObj!=null&&schemeObj instanceof String) {
                String scheme = (String) schemeObj;
                SchemaUtil.invokeActivity(v.getContext(),scheme);
            }
            // The bottom button logs the "all" event, and every item card falls through to the
            // per-card event.
            switch (v.getId()){
                case R.id.usecar_instruction_tv:
                    UseCarPVUtil.pvClickWithIndex("usecar_service_page_recommend_video_card_all", response);
                    break;
                default:
                    UseCarPVUtil.pvClickWithIndex("usecar_service_page_recommend_video_card", response);
                    break;
            }

        }
    };
}
