/*
 * Builds the car-insurance guide card. The constructor inflates the layout, sets the card title,
 * wires two fixed top buttons through UseCarTwoMenuHandle and attaches one listener to both news
 * rows. initData then hides the card for null data, or rebuilds the two icon menu groups and fills
 * up to two news rows, storing each item in its view's tag. Every click opens that item's scheme
 * through SchemaUtil and logs an event under one of two names: the button event with a type code,
 * or the menu event with the menu's scheme.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.UsecarInsuranceBean;
import com.calbedor.main.discovery.bean.UsecarInsuranceMenu;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.util.HashMap;
import java.util.List;

public class InsuranceHandle {
    View rootView;
    TextView titleTv;
    /**
     * Draws the two top buttons; initMenu wires the left one to leftMenuListener and the right one
     * to rightMenuListener.
     */
    UseCarTwoMenuHandle twoMenuHandle;
    LinearLayout group1Container;
    LinearLayout group2Container;
    View container1;
    View container2;
    TextView tag1Tv;
    TextView tag2Tv;
    TextView title1Tv;
    TextView title2Tv;
    TextView reply1Tv;
    TextView reply2Tv;
    TextView like1Tv;
    TextView like2Tv;

    public InsuranceHandle(Context context) {
        rootView = View.inflate(context, R.layout.usecar_card_insurance_guide_layout, null);

        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("车险指南");
        titleTv.getPaint().setFakeBoldText(true);
        twoMenuHandle = new UseCarTwoMenuHandle(rootView);
        twoMenuHandle.initMenu(false, "测保费", leftMenuListener, "查报价", rightMenuListener);

        group1Container = (LinearLayout) rootView.findViewById(R.id.usecar_menu_group1_container);
        group2Container = (LinearLayout) rootView.findViewById(R.id.usecar_menu_group2_container);
        container1 = rootView.findViewById(R.id.usecar_insurance_container1);
        container2 = rootView.findViewById(R.id.usecar_insurance_container2);
        tag1Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_tag1);
        tag2Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_tag2);
        title1Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_title1);
        title2Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_title2);
        reply1Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_replay1);
        reply2Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_replay2);
        like1Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_like1);
        like2Tv = (TextView) rootView.findViewById(R.id.usecar_insurance_like2);
        // Both news rows share one listener, which reads the NewBean that initData put in each
        // row's tag.
        container1.setOnClickListener(newsClickListener);
        container2.setOnClickListener(newsClickListener);


        TextView menuTv1 = (TextView) rootView.findViewById(R.id.usecar_menu_group1_tv);
        menuTv1.getPaint().setFakeBoldText(true);
        TextView menuTv2 = (TextView) rootView.findViewById(R.id.usecar_menu_group2_tv);
        menuTv2.getPaint().setFakeBoldText(true);
    }

    /**
     * Rebuilds one menu row from the list. Each child gets width 0 and weight 1, so n items share
     * the row width equally; for example, 4 items take a quarter each.
     */
    private void setMenuData(LinearLayout container, List<UsecarInsuranceMenu> list) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared first so refreshing the card does not append a second set of items.
        container.removeAllViews();
        layoutParams.weight = 1;
        for (int i = 0; i < list.size(); i++) {
            UsecarInsuranceMenu menu = list.get(i);
            View menuChild = View.inflate(rootView.getContext(), R.layout.usecar_insurance_menu_layout, null);
            menuChild.setLayoutParams(layoutParams);
            AHPictureView pictureView = (AHPictureView) menuChild.findViewById(R.id.usecar_menu_icon);
            // Shows the default drawable first, then sets the remote icon from menu.icon.
            pictureView.setImageResource(R.drawable.default_big);
            pictureView.setPictureUrl(menu.icon);
            TextView textView = (TextView) menuChild.findViewById(R.id.usecar_menu_tv);
            textView.setText(menu.getTitle());
            container.addView(menuChild);
            // The tag carries the menu to menuClickListener.
            menuChild.setTag(menu);
            menuChild.setOnClickListener(menuClickListener);
        }
    }

    /**
     * 普通项点击事件
     */
    View.OnClickListener newsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UsecarInsuranceBean.NewBean newBean = (UsecarInsuranceBean.NewBean) view.getTag();
            SchemaUtil.invokeActivity(view.getContext(), newBean.getScheme());
            int type = 2;
            // Only a news item tagged "头条" is logged as type 1; any other tag, including null,
            // logs type 2.
            if ("头条".equals(newBean.getTag())) {
                type = 1;
            }
            setTypeClick(type);
        }
    };
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UsecarInsuranceMenu menu = (UsecarInsuranceMenu) view.getTag();
            SchemaUtil.invokeActivity(view.getContext(), menu.getScheme());
            HashMap<String, String> params = new HashMap<>();
            params.put("userid#1", "" + UmsAnalytics.getUserId());
            // The click is logged with the menu's scheme as its id.
            params.put("id#2", "" + menu.scheme);
            UseCarPVUtil.pvClick("discovery_usecar_cardinsurance_sugar", params);
        }
    };

    View.OnClickListener leftMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String url = "https://insurance.example/chexianbaogu/wj?pvareaid=6836154";
            SchemaUtil.invokeActivity(view.getContext(), url);
            setTypeClick(3);
        }
    };

    View.OnClickListener rightMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String url="https://insurance.example/chexian?pvareaid=6832500";
            SchemaUtil.invokeActivity(view.getContext(), url);
            setTypeClick(4);
        }
    };

    private void setTypeClick(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid#1", "" + UmsAnalytics.getUserId());
        params.put("type#2", "" + type);//1头条 2其他资讯 3测保费 4查报价
        UseCarPVUtil.pvClick("discovery_usecar_cardinsurance_button", params);
    }

    public View getView() {
        return rootView;
    }

    /**
     * A null bean hides the whole card. Otherwise each menu group is rebuilt only when its list is
     * non-empty, and a null or empty list leaves that group's earlier items in place. picc fills
     * the second group and strategy fills the first.
     */
    public void initData(UsecarInsuranceBean insurance) {
        if (insurance == null) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            if (insurance.picc != null && !insurance.picc.isEmpty()) {
                setMenuData(group2Container, insurance.picc);
            }
            if (insurance.strategy != null && !insurance.strategy.isEmpty()) {
                setMenuData(group1Container, insurance.strategy);
            }

            // Shows at most the first two news items. One item hides the second row, and none
            // hides both rows.
            if (insurance.news != null && !insurance.news.isEmpty()) {
                container1.setVisibility(View.VISIBLE);
                UsecarInsuranceBean.NewBean newBean = insurance.news.get(0);
                tag1Tv.setText(newBean.getTag());
                title1Tv.setText(newBean.getTitle());
                setViewShow(newBean.getReplaycount(), reply1Tv, "评论");
                setViewShow(newBean.getLikenum(), like1Tv, "点赞");

                container1.setTag(newBean);

                if (insurance.news.size() > 1) {
                    container2.setVisibility(View.VISIBLE);
                    UsecarInsuranceBean.NewBean newBean2 = insurance.news.get(1);
                    container2.setTag(newBean2);
                    tag2Tv.setText(newBean2.getTag());
                    title2Tv.setText(newBean2.getTitle());
                    setViewShow(newBean2.getReplaycount(), reply2Tv, "评论");
                    setViewShow(newBean2.getLikenum(), like2Tv, "点赞");
                } else {
                    container2.setVisibility(View.GONE);
                }


            } else {
                container1.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows a count with its suffix only when it parses as a positive int; for example, "12" with
     * "评论" gives "12评论". Null, non-numeric, 0 or negative input hides the view, and parse failures
     * are printed and treated as 0.
     */
    private void setViewShow(String strNum, TextView textView, String suff) {
        int num = 0;
        try {
            num = Integer.parseInt(strNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num > 0) {
            textView.setText(num + suff);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
