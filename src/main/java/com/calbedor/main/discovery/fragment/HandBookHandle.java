/*
 * Builds and drives the emergency-assistant card of a list. The constructor inflates the layout,
 * caches its views and tags the root with the handle, so initWithHolder can reuse it for a
 * recycled row. initData fills in the nearest dealer, the two call rows and the insurance list,
 * and attaches the shared click listeners. It must run before any click, because listeners are
 * attached only there and pvClickEvent reads the stored response. Each click reads what initData
 * put in a view tag (a phone string, a call bean or a scheme), then dials, opens the scheme or
 * shows the insurance-company dialog, and logs a numbered click event.
 */
package com.calbedor.main.discovery.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.HandBookResponse;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.util.ViewUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.util.HashMap;
import java.util.List;

/**
 * 应急助手卡片 对应的控制器
 */
public class HandBookHandle {

    /**
     * initData puts this in the OCR button's tag, and btnClickListener opens it like any other
     * scheme tag.
     */
    final String OCR_SCHEME = "autohome://imgocr/camera?type=car";
    View rootView;
    TextView titleTv;
    View callCompanyBtn;
    View callPhoneBtn;
    LinearLayout containerLL;
    TextView dealerTv;
    TextView addressTv;
    TextView distanceTv;
    View navigationBtn;
    View dealerBtn;
    View ocrBtn;
    HandBookResponse response;
    List<HandBookResponse.InsurancePhonesBean> insurancePhonesBeanList;
    /**
     * Checkbox image currently shown as selected in the insurance dialog. choiceClickListener
     * clears it when another row is picked, and initDialogView sets it to the preselected row.
     */
    private ImageView lastSelectImageView;
    /**
     * Index into insurancePhonesBeanList of the company to dial on confirm; it starts at 0.
     */
    private int selectIndex;

    public HandBookHandle(Context context) {
        rootView = View.inflate(context, R.layout.usecar_car_handbook_layout, null);
        titleTv = (TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("应急助手");
        titleTv.getPaint().setFakeBoldText(true);
        callCompanyBtn = rootView.findViewById(R.id.usecar_insuarance_company_btn);
        callPhoneBtn = rootView.findViewById(R.id.usecar_call_help_btn);
        containerLL = (LinearLayout) rootView.findViewById(R.id.usecar_handbook_callphone_container);
        dealerTv = (TextView) rootView.findViewById(R.id.usecar_handbook_dealer_title_tv);
        dealerTv.getPaint().setFakeBoldText(true);
        addressTv = (TextView) rootView.findViewById(R.id.usecar_handbook_address_tv);
        distanceTv = (TextView) rootView.findViewById(R.id.usecar_handbook_distance_tv);
        navigationBtn = rootView.findViewById(R.id.usecar_navigation_btn);
        dealerBtn = rootView.findViewById(R.id.usecar_handbook_surround_dealer_btn);
        ocrBtn = rootView.findViewById(R.id.usecar_handbook_ocr_btn);
        // The tag lets initWithHolder find this handle again from a recycled view.
        rootView.setTag(this);
    }

    /**
     * Reuses the handle stored in a recycled convertView's tag, or inflates a new one when there
     * is no view. If the tag is some other type, the cast throws and a fresh handle is built
     * instead.
     */
    public static HandBookHandle initWithHolder(View convertView, Context context){
        HandBookHandle handle;
        try {
            if (convertView != null) {
                Object viewObj = convertView.getTag();
                handle = (HandBookHandle) viewObj;
            } else {
                handle = new HandBookHandle(context);
            }
        } catch (Exception e) {
            handle = new HandBookHandle(context);
        }
        return handle;
    }

    /**
     * Relies on the tag chain built by initDialogView: the row's tag is its checkbox ImageView,
     * and that ImageView's tag is the row index as an Integer.
     */
    View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageView imageView = (ImageView) view.getTag();
            // Only a different image is cleared, so tapping the already selected row again keeps
            // it selected.
            if (lastSelectImageView != null && imageView != lastSelectImageView) {
                lastSelectImageView.setImageResource(R.drawable.icon_unselect);
            }
            selectIndex = (int) imageView.getTag();
            lastSelectImageView = imageView;
            imageView.setImageResource(R.drawable.icon_select);
        }
    };

    /**
     * Shared by the dealer call button, whose tag is the dealer phone string, and by the call rows
     * from initCallItem, whose tag is a RescuePhoneBean.
     */
    View.OnClickListener callPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object obj = view.getTag();
            if (obj != null && obj instanceof String) {
                String phoneNum = (String) obj;
                callPhone(phoneNum);
                // For a string tag, only the dealer call button logs event 2.
                switch (view.getId()){
                    case R.id.usecar_call_help_btn:
                        pvClickEvent(2);
                        break;
                }
            } else if (obj != null && obj instanceof HandBookResponse.RescuePhoneBean) {
                HandBookResponse.RescuePhoneBean bean = (HandBookResponse.RescuePhoneBean) obj;
                callPhone(bean.getPhone());
                // The event follows the button label that initData sets: the manufacturer label
                // logs 4 and the police label logs 3. A bean with any other label dials without
                // logging.
                if (PHONE_HELP.equals(bean.getPhoneText())) {
                    pvClickEvent(4);
                } else if (CALL_POLICE.equals(bean.getPhoneText())) {
                    pvClickEvent(3);
                }
            }
        }
    };
    private final String PHONE_HELP = "联系厂商";
    private final String CALL_POLICE = "联系交警";
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Event codes are 5 for OCR, 1 for navigation, 6 for insurance company and 7 for
            // surrounding dealers. After the switch, the view's string tag is opened as a scheme.
            switch (view.getId()) {
                case R.id.usecar_handbook_ocr_btn:
                    pvClickEvent(5);
                    break;
                case R.id.usecar_navigation_btn:
                    pvClickEvent(1);
                    break;
                case R.id.usecar_insuarance_company_btn:
                    pvClickEvent(6);
                    // With no companies, the click is still logged but no dialog opens.
                    if (insurancePhonesBeanList == null || insurancePhonesBeanList.isEmpty()) {
                        return;
                    }
                    AHCustomDialog dialog = new AHCustomDialog(view.getContext());
                    View dialogView = initDialogView();
                    dialog.setMessageContentView(dialogView);
                    dialog.setTitle("保险公司");
                    dialog.setOkBtnOnClickListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // selectIndex defaults to 0, so confirming without picking a row dials
                            // the first company. It is reset to 0 whenever initData brings another
                            // list.
                            HandBookResponse.InsurancePhonesBean bean = insurancePhonesBeanList.get(selectIndex);
                            callPhone(bean.getTel());
                        }
                    });
                    dialog.setCancelBtnOnClickListener("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialog.show();
                    // Returning here means the insurance button, which carries no scheme tag,
                    // skips the scheme step below.
                    return;
                case R.id.usecar_handbook_surround_dealer_btn:
                    pvClickEvent(7);
                    break;
            }
            // Reached by the OCR, navigation and dealer-list buttons, whose tags initData set to a
            // scheme or URL string. A null tag opens nothing.
            Object obj = view.getTag();
            if (obj != null && obj instanceof String) {
                String scheme = (String) obj;
                SchemaUtil.invokeActivity(view.getContext(), scheme);
            }
        }
    };

    /**
     * Builds one call row for the container. For a null bean it returns an empty View, so the
     * container still gets two call slots with the spacer between them.
     */
    private View initCallItem(HandBookResponse.RescuePhoneBean rescuePhoneBean) {
        View itemView;
        if (rescuePhoneBean != null) {
            itemView = View.inflate(rootView.getContext(), R.layout.usecar_handbook_call_phone_item, null);
            AHPictureView imageView = (AHPictureView) itemView.findViewById(R.id.usecar_handbook_item_iv);
            ViewUtils.initImageSetNullBackGround(imageView, rescuePhoneBean.getIcon(), null);
            TextView itemTitleTv = (TextView) itemView.findViewById(R.id.usecar_handbook_item_title_tv);
            itemTitleTv.getPaint().setFakeBoldText(true);
            itemTitleTv.setText(rescuePhoneBean.getTitle());
            TextView subtitleTv = (TextView) itemView.findViewById(R.id.usecar_handbook_item_subtitle_tv);
            subtitleTv.setText(rescuePhoneBean.getSubtitle());
            TextView btnTv = (TextView) itemView.findViewById(R.id.usecar_handbook_item_btn);
            btnTv.setText(rescuePhoneBean.getPhoneText());
            itemView.setOnClickListener(callPhoneClickListener);
            // The bean tag is how callPhoneClickListener learns the number and which event to log.
            itemView.setTag(rescuePhoneBean);
        } else {
            itemView = new View(rootView.getContext());
        }
        return itemView;
    }

    /**
     * Everything here depends on a non-empty dealer list. With a null or empty list, no view,
     * listener, tag or insurance list changes, so a recycled card keeps its earlier content. Only
     * the first dealer is shown.
     */
    public void initData(HandBookResponse response) {
        this.response = response;
        List<HandBookResponse.DealersBean> dealersBeans = response.getDealers();
        if (dealersBeans != null && !dealersBeans.isEmpty()) {
            HandBookResponse.DealersBean dealerBean = dealersBeans.get(0);
            dealerTv.setText(dealerBean.getName());
            addressTv.setText(dealerBean.getAddress());
            distanceTv.setText(dealerBean.getDistance());
            navigationBtn.setOnClickListener(btnClickListener);
            navigationBtn.setTag(dealerBean.getNavigationscheme());
            callPhoneBtn.setOnClickListener(callPhoneClickListener);
            callPhoneBtn.setTag(dealerBean.getPhonenum());
            dealerBtn.setOnClickListener(btnClickListener);
            dealerBtn.setTag(response.getJumpListUrl());
            ocrBtn.setOnClickListener(btnClickListener);
            ocrBtn.setTag(OCR_SCHEME);

            // The lists are compared by reference. A new list object resets the dialog selection
            // to the first company, while the same list object keeps the user's pick.
            if (insurancePhonesBeanList != response.getInsurancePhones()) {
                selectIndex = 0;
            }
            insurancePhonesBeanList = response.getInsurancePhones();
            if (insurancePhonesBeanList != null && !insurancePhonesBeanList.isEmpty()) {
                // With an empty list the button gets no listener here. A listener attached by an
                // earlier call stays, and a click then only logs and returns.
                callCompanyBtn.setOnClickListener(btnClickListener);

            }

            Context context = rootView.getContext();
            // Both call rows share these params: full width, 20dp side margins and a 10dp top
            // margin, each converted to pixels for the current screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = ScreenUtils.dpToPxInt(context, 20);
            layoutParams.topMargin = ScreenUtils.dpToPxInt(context, 10);
            // getPhone122 and getRescuePhone may be null; initCallItem then adds a placeholder.
            // These labels must stay equal to CALL_POLICE and PHONE_HELP for click logging to
            // work.
            if (response.getPhone122() != null) {
                response.getPhone122().setPhoneText("联系交警");
            }
            if (response.getRescuePhone() != null) {
                response.getRescuePhone().setPhoneText("联系厂商");
            }
            // The container is cleared first so repeated initData calls on a reused card do not
            // stack rows. The rows go in this order: police row, a spacer 1px wide and 5dp high,
            // then the manufacturer row.
            containerLL.removeAllViews();
            containerLL.addView(initCallItem(response.getPhone122()), layoutParams);
            containerLL.addView(new View(context), new LinearLayout.LayoutParams(1, ScreenUtils.dpToPxInt(context, 5)));
            containerLL.addView(initCallItem(response.getRescuePhone()), layoutParams);

        }
    }

    private void callPhone(String phone) {
        final String prefix = "tel://";
        final String tel = prefix + phone;
        Intent calIntent = new Intent(Intent.ACTION_DIAL);
        calIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        calIntent.setData(Uri.parse(tel));
        try {
            // Requires the root view's context to be an Activity. Otherwise the cast throws, the
            // exception is printed and nothing opens; a failing startActivity ends the same way.
            Activity activity = (Activity) rootView.getContext();
            activity.startActivity(calIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getView() {
        return rootView;
    }


    /**
     * Builds the company list shown in the dialog. It reads insurancePhonesBeanList without a null
     * check, and its only caller, btnClickListener, has already returned on a null or empty list.
     */
    private View initDialogView() {
        Context context = rootView.getContext();
        View view = View.inflate(context, R.layout.usecar_handbook_company_container, null);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(context, 300));
        // Rows are 50dp high. With 5 or fewer companies the inflated layout keeps its own params;
        // with 6 or more the container is fixed at 300dp, so for example 8 companies put 400dp of
        // rows in a 300dp box.
        if (insurancePhonesBeanList.size() > 5) {
            view.setLayoutParams(containerLayoutParams);
        }
        LinearLayout container = (LinearLayout) view.findViewById(R.id.usecar_handbook_insurance_company_container);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(context, 50));
        for (int i = 0; i < insurancePhonesBeanList.size(); i++) {
            HandBookResponse.InsurancePhonesBean bean = insurancePhonesBeanList.get(i);
            View itemView = View.inflate(context, R.layout.usecar_handbook_insurance_company_item, null);
            TextView phoneNumTv = (TextView) itemView.findViewById(R.id.usecar_handbook_phone_num_tv);
            phoneNumTv.setText(bean.getTel());
            TextView nameTv = (TextView) itemView.findViewById(R.id.usecar_handbook_insurance_company_name_tv);
            nameTv.setText(bean.getName());
            ImageView imageView = (ImageView) itemView.findViewById(R.id.usecar_handbook_checkbox);
            // Marks the row at selectIndex, so reopening the dialog shows the last choice.
            if (i == selectIndex) {
                imageView.setImageResource(R.drawable.icon_select);
                lastSelectImageView = imageView;
            }
            imageView.setTag(i);
            itemView.setTag(imageView);
            itemView.setOnClickListener(choiceClickListener);
            container.addView(itemView, itemParams);
        }
        return view;
    }

    /**
     * Logs a click on the emergency card with the user id, the response's pvindex and the event
     * code. It reads response, which initData sets.
     */
    private void pvClickEvent(int tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid#1", "" + UmsAnalytics.getUserId());
        params.put("secondidentity#2", "" + response.pvindex);
        params.put("tag#3", "" + tag);
        UseCarPVUtil.pvClick("usecar_service_page_emergency_card", params);
    }

}
