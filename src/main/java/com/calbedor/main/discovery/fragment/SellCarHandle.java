/*
 * Builds and fills a sell-car card. The constructor inflates the layout, sets a bold fixed title
 * and stores the handle as the root view's tag, so initWithHolder can fetch it back from a
 * recycled view. initData copies the first four top entries and the first three bottom entries
 * into fixed image and text slots, and puts the sell page scheme on the button's tag. The button
 * listener reads that tag back, logs the click with the stored response and opens the scheme. The
 * listener is attached only in initData, so the button does nothing until initData has run.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.UsecarSellCarBean;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.util.ViewUtils;

import java.util.List;

public class SellCarHandle {

    View rootView;
    TextView titleTv;
    /**
     * Last data passed to initData; the button listener sends it with the click event.
     */
    UsecarSellCarBean response;

    public SellCarHandle(Context context){
        rootView = View.inflate(context,R.layout.usecar_sellcar_layout,null);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("卖车服务");
        titleTv.getPaint().setFakeBoldText(true);
        // initWithHolder depends on this tag. If it is missing, getTag returns null and the cast
        // there yields a null handle.
        rootView.setTag(this);
    }

    /**
     * Returns the handle stored on a recycled view, or builds a new one when view is null. A tag
     * of another type throws ClassCastException, which is caught so a fresh handle is built. A
     * null tag casts to null without throwing, so the result is then null.
     */
    public static SellCarHandle initWithHolder(View view,Context context){
        SellCarHandle sellCarHandle = null;
        try {
            // 提取holder
            if (view != null) {
                sellCarHandle = (SellCarHandle) view.getTag();
            } else {
                // 新建holder
                sellCarHandle = new SellCarHandle(context);
            }
        } catch (Exception e) {
            sellCarHandle = new SellCarHandle(context);
        }
        return sellCarHandle;
    }

    /**
     * response and both icon lists must be non-null. A list shorter than its slot count (4 top, 3
     * bottom) leaves every slot of that group unchanged, so a reused view keeps its earlier
     * content there. Entries past the count are ignored.
     */
    public void initData(UsecarSellCarBean response){
        this.response = response;
        // 初始化第一栏
        List<UsecarSellCarBean.MenuBean> menuBeans = response.getTopicons();
        if(menuBeans.size() >= 4){
            initImageIcon(R.id.usecar_sellcar_iv1,menuBeans.get(0).getPicurl());
            initText(R.id.usecar_sellcar_tv1,menuBeans.get(0).getTitle());
            initImageIcon(R.id.usecar_sellcar_iv2,menuBeans.get(1).getPicurl());
            initText(R.id.usecar_sellcar_tv2,menuBeans.get(1).getTitle());
            initImageIcon(R.id.usecar_sellcar_iv3,menuBeans.get(2).getPicurl());
            initText(R.id.usecar_sellcar_tv3,menuBeans.get(2).getTitle());
            initImageIcon(R.id.usecar_sellcar_iv4,menuBeans.get(3).getPicurl());
            initText(R.id.usecar_sellcar_tv4,menuBeans.get(3).getTitle());
        }

        List<UsecarSellCarBean.MenuBean> bottomicons = response.getBottomicons();
        if(bottomicons.size() >=3){
            initImageIcon(R.id.usecar_sellcar_bottom_iv1,bottomicons.get(0).getPicurl());
            // Bottom titles use the bold overload. Subtitles use the plain one, which leaves the
            // view's bold state as it is.
            initText(R.id.usecar_sellcar_bottom_tv1,bottomicons.get(0).getTitle(),true);
            initText(R.id.usecar_sellcar_subtitle_tv1,bottomicons.get(0).getSubtitle());
            initImageIcon(R.id.usecar_sellcar_bottom_iv2,bottomicons.get(1).getPicurl());
            initText(R.id.usecar_sellcar_bottom_tv2,bottomicons.get(1).getTitle(),true);
            initText(R.id.usecar_sellcar_subtitle_tv2,bottomicons.get(1).getSubtitle());
            initImageIcon(R.id.usecar_sellcar_bottom_iv3,bottomicons.get(2).getPicurl());
            initText(R.id.usecar_sellcar_bottom_tv3,bottomicons.get(2).getTitle(),true);
            initText(R.id.usecar_sellcar_subtitle_tv3,bottomicons.get(2).getSubtitle());
        }

        // 初始化按钮
        TextView sellcarBtn = (TextView) rootView.findViewById(R.id.usecar_sellcar_btn);
        sellcarBtn.setOnClickListener(btnClickListener);
        // The scheme is carried on the tag so the shared listener can read it at click time.
        sellcarBtn.setTag(response.getSellpagescheme());

    }
    /**
     * Sets the text only when the id is found in this layout, so a missing view is skipped instead
     * of throwing.
     */
    private void initText(int id,String value){
        TextView textView = (TextView) rootView.findViewById(id);
        if(textView != null){
            textView.setText(value);
        }
    }

    /**
     * Like the two-argument form, but it also sets or clears fake bold on the view's paint.
     */
    private void initText(int id,String value,boolean bold){
        TextView textView = (TextView) rootView.findViewById(id);
        if(textView != null){
            textView.getPaint().setFakeBoldText(bold);
            textView.setText(value);
        }
    }

    /**
     * Loads url into the picture slot through ViewUtils. The slot is skipped when the id is not
     * found.
     */
    private void initImageIcon(int id,String url){
        AHPictureView imageView = (AHPictureView) rootView.findViewById(id);
        if(imageView != null){
            ViewUtils.initImageSetNullBackGround(imageView,url,null);
        }
    }

        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pv
                UseCarPVUtil.pvClickWithIndex("usecar_service_page_sellcar_card",response);
                // String concatenation turns the tag into text, so a null tag becomes the word
                // null instead of throwing.
                String url = "" + view.getTag();
                SchemaUtil.invokeActivity(view.getContext(),url);
            }
        };

    public View getView(){
        return rootView;
    }
}
