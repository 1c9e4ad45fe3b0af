/*
 * Builds the owner Q&A card: a block of tag chips wrapped into rows, two question rows for the
 * selected tag, and a two-button menu. initData rebuilds the chips from the bean, marks the first
 * chip as selected and calls update(0). Tapping a chip moves the selected styling from lastTagView
 * to it and calls update with the index stored on its tag. update puts each shown QABean on its
 * row's tag, and qaClickListener opens that question. The menu opens the ask page or the index
 * page of the last bean. Each click is logged through UseCarPVUtil with the user id and either a
 * type code or the tag name.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.OwnerFaqBean;
import com.calbedor.main.discovery.bean.QATagBean;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseCarQAHandle {

    View rootView;
    TextView titleTv;
    LinearLayout tagContainer;
    TextView qa1Tv;
    TextView qa2Tv;
    TextView qa1CountTv;
    TextView qa2CountTv;
    LinearLayout qa1Container;
    LinearLayout qa2Container;
    UseCarTwoMenuHandle twoMenuHandle;
    /**
     * Tags from the last initData call. Each chip's tag is an index into this list.
     */
    List<QATagBean> qaTagBeans = new ArrayList<>();
    /**
     * Stays null until initData receives a bean. Both menu listeners do nothing while it is null.
     */
    OwnerFaqBean ownerFaqBean = null;
    /**
     * Chip currently styled as selected. It is reset to gray when another chip is tapped.
     */
    TextView lastTagView;

    public UseCarQAHandle(Context context){
        rootView = View.inflate(context, R.layout.usecar_card_qa_layout, null);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("车主问答");
        titleTv.getPaint().setFakeBoldText(true);

        tagContainer = (LinearLayout) rootView.findViewById(R.id.usecar_qa_tag_container_layout);
        qa1Tv = (TextView) rootView.findViewById(R.id.usecar_qa1_content_tv);
        qa2Tv = (TextView) rootView.findViewById(R.id.usecar_qa2_content_tv);

        qa1CountTv = (TextView) rootView.findViewById(R.id.usecar_qa1_answer_count_tv);
        qa2CountTv = (TextView) rootView.findViewById(R.id.usecar_qa2_answer_count_tv);

        qa1Container = (LinearLayout) rootView.findViewById(R.id.usecar_qa1_container);
        qa2Container = (LinearLayout) rootView.findViewById(R.id.usecar_qa2_container);
        // Both rows share one listener. The question it opens depends on the QABean that update
        // stored on the tapped row.
        qa1Container.setOnClickListener(qaClickListener);
        qa2Container.setOnClickListener(qaClickListener);

        // The menu views are looked up inside this card's root, so the card layout must contain
        // the menu ids.
        twoMenuHandle = new UseCarTwoMenuHandle(rootView);
        // true makes the add icon visible next to the left label.
        twoMenuHandle.initMenu(true,"提问",leftListener,"查看全部",rightListener);
    }

    /**
     * Logs a button click with the user id and a type code. The listeners pass 1 for a question, 2
     * for ask and 3 for view all.
     */
    private void pvType(String type){
        // pv
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("userid#1",""+ UmsAnalytics.getUserId());
        map.put("type#2",type);
        UseCarPVUtil.pvClick("discovery_usecar_cardask_button", map);
    }
    /**
     * 点击问答
     */
    View.OnClickListener qaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // A row without a QABean tag makes getTopicUrl throw. The exception is caught, so
                // the click is still logged below.
                QATagBean.QABean qaBean = (QATagBean.QABean) view.getTag();

                SchemaUtil.invokeActivity(view.getContext(), qaBean.getTopicUrl());
            }catch (Exception e){
                e.printStackTrace();
            }
            // pv
            pvType("1");
        }
    };
    /**
     * Chip listener. It resets the previous chip to gray, normal weight and the default
     * background, styles the tapped chip blue and bold, then shows that chip's questions. The cast
     * unboxes the Integer index that initData put on the tag.
     */
    View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            if(lastTagView != null){
                lastTagView.setTextColor(COLOR_GRAY);
                lastTagView.getPaint().setFakeBoldText(false);
                lastTagView.setBackgroundResource(R.drawable.usecar_car_qa_tag_bg);
            }
            lastTagView = (TextView) view;
            lastTagView.setTextColor(COLOR_BLUE);
            lastTagView.setBackgroundResource(R.drawable.usecar_car_qa_tag_bg1);
            lastTagView.getPaint().setFakeBoldText(true);
            update((int)view.getTag());
            // pv
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("userid#1",""+ UmsAnalytics.getUserId());
            // The tag name is taken from the chip's displayed text.
            map.put("tagname#2",""+lastTagView.getText());
            UseCarPVUtil.pvClick("discovery_usecar_cardask_asktag", map);
        }
    };

    /**
     * ARGB colours for unselected and selected chips, with alpha at 0xff.
     */
    int COLOR_GRAY = 0xff666d7f;
    int COLOR_BLUE = 0xff0055ff;

    /**
     * Index and bean of the tag last passed to update.
     */
    int current = 0;
    QATagBean currentBean = null;

    /**
     * Shows the questions for one tag index. An index out of range changes nothing. Zero
     * questions hide both rows; two or more show the first two.
     */
    private void update(int index) {
        current = index;
        // The guard makes an index at or past the list size do nothing, which is also what happens
        // when the list is empty.
        if (qaTagBeans != null && qaTagBeans.size() > current) {
            currentBean = qaTagBeans.get(current);
            int qaCount = 0;
            if (currentBean.getValues() != null) {
                qaCount = currentBean.getValues().size();
            }
            switch (qaCount) {
                case 0:
                    qa1Container.setVisibility(View.GONE);
                    qa2Container.setVisibility(View.GONE);
                    break;
                case 1:
                    qa1Container.setVisibility(View.VISIBLE);
                    qa1Tv.setText(currentBean.getValues().get(0).getTitle());
                    qa1Container.setTag(currentBean.getValues().get(0));
                    qa1CountTv.setText(getChangeCount(currentBean.getValues().get(0).getReplyCount()) + "个回答");
                    qa2Container.setVisibility(View.GONE);
                    break;
                case 2:
                default:
                    qa1Container.setVisibility(View.VISIBLE);
                    // qaClickListener reads this tag to open the question.
                    qa1Container.setTag(currentBean.getValues().get(0));
                    qa1Tv.setText(currentBean.getValues().get(0).getTitle());
                    // Reply counts are shortened by getChangeCount before the answer suffix is
                    // added.
                    qa1CountTv.setText(getChangeCount(currentBean.getValues().get(0).getReplyCount()) + "个回答");

                    qa2Container.setVisibility(View.VISIBLE);
                    qa2Container.setTag(currentBean.getValues().get(1));
                    qa2Tv.setText(currentBean.getValues().get(1).getTitle());
                    qa2CountTv.setText(getChangeCount(currentBean.getValues().get(1).getReplyCount()) + "个回答");
                    break;
            }
        }
    }

    /**
     * A count above 10000 is divided by 10000 and shown with one decimal and the 万 suffix: 12345
     * gives 1.2345, formatted as 1.2万. Exactly 10000 is not above the limit and stays 10000. Lower
     * counts are shown as plain integers.
     */
    private String getChangeCount(int replyCount){
        String countStr = "";
        if(replyCount > 10000){
            double count = replyCount / 10000.0;
            DecimalFormat df = new DecimalFormat("#.0");
            countStr = df.format(count)+"万";
        }else {
            countStr = "" + replyCount;
        }
        return countStr;
    }

    public View getView(){
        return rootView;
    }


    /**
     * 点击提问
     */
    View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps before initData has received a bean neither navigate nor log.
            if(ownerFaqBean != null) {
                SchemaUtil.invokeActivity(view.getContext(), ownerFaqBean.addPage);
                // pv
                pvType("2");
            }
        }
    };

    /**
     * 点击全部
     */
    View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(ownerFaqBean != null) {
                SchemaUtil.invokeActivity(view.getContext(), ownerFaqBean.indexPage);
                // pv
                pvType("3");
            }
        }
    };

    public void initData(OwnerFaqBean faqBean){
        // A null bean hides the whole card and keeps the previous tags and bean.
        if(faqBean == null){
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // Clearing first stops chips from an earlier call piling up on a reused card.
        tagContainer.removeAllViews();

        // getTagsInfo must not return null, because the loop below calls size on it.
        qaTagBeans = faqBean.getTagsInfo();
        ownerFaqBean = faqBean;
        Context context = rootView.getContext();

        TextView textview = null;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Usable row width is the screen width minus 40dp. Each chip is counted as its text width
        // plus 36dp.
        float totalwidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context,40);
        float rowwidth = 0;
        TextPaint paint = null;
        for(int i= 0 ; i < qaTagBeans.size();i++){
            textview = (TextView) View.inflate(context, R.layout.usecar_qa_tag_textview, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = params.topMargin = ScreenUtils.dpToPxInt(context,8);
            textview.setLayoutParams(params);
            // All chips come from the same layout, so the first chip's paint is used to measure
            // every title.
            if(paint == null){
                paint = textview.getPaint();
            }
            // Example at 3x density on a 1080px screen: totalwidth is 1080 - 120 = 960, and a
            // title 200px wide counts as 200 + 108 = 308. Three such chips sum to 924, still under
            // 950. A fourth would reach 1232, so the full row is added and a new row starts at
            // 308.
            float width = paint.measureText(qaTagBeans.get(i).title) + ScreenUtils.dpToPxInt(context,36);
            // 换行
            if(rowwidth + width < totalwidth - 10){
                rowwidth += width;
                container.addView(textview);
            }else{
                tagContainer.addView(container);
                rowwidth = width;
                container = new LinearLayout(context);
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                container.addView(textview);
            }
            // The first chip starts out selected, matching the update(0) call at the end.
            if(i == 0){
                lastTagView = textview;
                lastTagView.setTextColor(COLOR_BLUE);
                lastTagView.getPaint().setFakeBoldText(true);
                lastTagView.setBackgroundResource(R.drawable.usecar_car_qa_tag_bg1);
            }
            textview.setText(qaTagBeans.get(i).title);
            // Index read back by the chip listener to choose the tag's questions.
            textview.setTag(i);
            textview.setOnClickListener(onClickListener);
        }
        // Adds the last, unfinished row. With no tags it is empty and skipped.
        if(container != null && container.getChildCount() > 0){
            tagContainer.addView(container);
        }

        // With no tags, update(0) changes nothing, so the question rows keep their earlier
        // content.
        update(0);
    }
}
