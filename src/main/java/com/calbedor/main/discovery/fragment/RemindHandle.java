/*
 * Drives a reminder panel hosted in UseCarActivity: a grid of reminder cards laid out two per row,
 * a fault card, a restriction label and an expand toggle. setLoading shows an animated
 * placeholder. initData then stores the car, reminder list and fault, starts an asynchronous
 * restriction lookup whose callback sets only the label, and rebuilds the rows through initView
 * and setHolderData. A violation card without a forwardtitle sends a package-local broadcast, and
 * onVioQuaryReceive takes the reply, rewrites the shared violation bean and rebuilds again.
 * updatelayout and doExpand keep the first two rows visible and show the rest only while expanded.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.DiscoveryLimitBean;
import com.calbedor.main.discovery.bean.DiscoveryLimitResponse;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.RemindBean;
import com.calbedor.main.discovery.bean.UsecarFaultBean;
import com.calbedor.main.discovery.servant.DiscoveryLimiteServant;
import com.calbedor.main.discovery.util.Action2;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.SpannableHelper;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.view.FlashLightView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RemindHandle {

    /**
     * Request code passed to invokeActivityForResult when a violation card is tapped; the host
     * activity can match its result against this value.
     */
    public static final int VIO_QUARY_CODE = 12268;
    /**
     * Action of the package-local broadcast sent by sendQuaryViolationRequest to ask for a
     * violation lookup; the reply is expected as an Intent passed to onVioQuaryReceive.
     */
    public static final String ACTION_QUARY_VIOLATION = "com.miravex.autohome.ACTION_QUARY_VIOLATION";

    /**
     * Values of RemindBean.type: 1 marks a restriction card and 2 a violation card. They also key
     * viewmaps and are sent as the click type.
     */
    private static final int TYPE_LIMITE = 1;
    private static final int TYPE_VIOLATION = 2;
    /**
     * Placeholder texts; orderRemindBean moves a card forward only when its text is none of these
     * and is not empty.
     */
    private static final String NONE_LIMITE_TIPS = "今日不限行";
    private static final String NONE_VIOLATION_TIPS = "立即查询";
    private static final String SUCCESS_MESSAGE = "当前没有违章";

    LinearLayout rootView = null;
    View faultLine = null;
    View container= null;
    /**
     * Source of restriction data; its useCacheBean supplies the fallback when a query returns null
     * or fails.
     */
    DiscoveryLimiteServant servant = new DiscoveryLimiteServant();
    /**
     * Maps a card type to its item view. A later card of the same type replaces an earlier one,
     * and onVioQuaryReceive reads the violation entry from it.
     */
    private HashMap<Integer, View> viewmaps = new HashMap<>();
    /**
     * City whose restriction entries setLimitinfo reads; it keeps this value until changeCityId
     * finds a usable chosen city.
     */
    private int cityid = 110100;

    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True between setLoading and initData; while it is true an expand click is logged but does
     * not toggle.
     */
    public boolean isLoading = true;

    /**
     * Whether rows past the second are shown; initData and initView reset it to collapsed.
     */
    private boolean expand = false;
    private LinearLayout expandLayout = null;
    private ImageView arrowIv = null;
    private LinearLayout faultContainerll = null;
    private View remindLoadingView = null;

    /**
     * Called with two nulls after every expand click, whether or not the toggle ran, so the
     * constructor's caller must pass a non-null callback.
     */
    private Action2<String, String> layoutCallback = null;

    /**
     * The list being shown. initData stores the caller's list itself and removes from it, and
     * onVioQuaryReceive re-renders it after editing a bean in place.
     */
    private List<RemindBean> remindBeans = new ArrayList<>();
    private TextView limitTv;
    /**
     * The last violation bean bound in setHolderData; onVioQuaryReceive rewrites its fields so the
     * next initView shows the result.
     */
    private RemindBean vioRemindBean = null;
    private UsecarFaultBean usecarFaultBean;
    private TextView secretTv;
    private TextView talkTv;
    private TextView expandTv;

    public RemindHandle(View container, LinearLayout expandLayout, Action2<String, String> layoutCallback){

        this.container = container;
        // All lookups happen once here, so the container must already hold the remind container,
        // restriction label and fault views; secretTv and talkTv are searched inside the fault
        // container.
        rootView = (LinearLayout) container.findViewById(R.id.usercar_remind_container);
        limitTv = (TextView) container.findViewById(R.id.usecar_limite_tv);
        faultContainerll = (LinearLayout) container.findViewById(R.id.usecar_fault_container);
        faultLine = container.findViewById(R.id.usecar_fault_line);
        secretTv = (TextView) faultContainerll.findViewById(R.id.usecar_secret_tv);
        secretTv.getPaint().setFakeBoldText(true);
        talkTv = (TextView) faultContainerll.findViewById(R.id.usecar_talk_tv);

        faultContainerll.setOnClickListener(falutClickListener);
        this.expandLayout = expandLayout;
        expandLayout.setOnClickListener(exPandClickListener);
        expandTv = (TextView) expandLayout.findViewById(R.id.usecar_expand_tv);
        arrowIv = (ImageView) expandLayout.findViewById(R.id.usecar_expand_iv);

        remindLoadingView = expandLayout.findViewById(R.id.usecar_expand_loading_view);
        this.layoutCallback = layoutCallback;
    }

    View.OnClickListener falutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(usecarFaultBean != null && !TextUtils.isEmpty(usecarFaultBean.getScheme())){
                UseCarPVUtil.pvClick("usecar_service_page_secret");
                if(usecarFaultBean.getScheme().startsWith("content://")){
                    Uri uri = Uri.parse(usecarFaultBean.getScheme()).buildUpon().build();
                    PluginDataHelper.getData(uri);
                }else {
                    SchemaUtil.invokeActivity(v.getContext(),usecarFaultBean.getScheme());
                }
            }
        }
    };

    View.OnClickListener exPandClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // isexpand records the state the tap asks for: "1" when collapsed (about to expand),
            // "0" when already expanded.
            HashMap<String,String> params = new HashMap<>();
            params.put("userid#1",UmsAnalytics.getUserId()+"");
            params.put("isexpand#2",expand ?"0":"1");
            UseCarPVUtil.pvClick("usecar_service_page_tip_expand",params);
            if(!isLoading) doExpand();
            layoutCallback.onAction(null,null);

        }
    };

    private void setLimitinfo(DiscoveryLimitResponse baseBean, MyCarEntity carEntity) {
        // The label of an earlier answer or car goes; only a match for today shows it again.
        limitTv.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);


        int lastnum = -1;
        StringBuilder suffex = new StringBuilder();

        // lastnum holds the plate's final digit and stays -1 without a plate longer than two
        // characters, so no listed number matches. A non-digit last character becomes 0. Example:
        // a plate ending in 7 gives 7.
        if (carEntity != null && !TextUtils.isEmpty(carEntity.getCarnumber()) && carEntity.getCarnumber().length() > 2) {
            String numString = carEntity.getCarnumber().substring(carEntity.getCarnumber().length() - 1, carEntity.getCarnumber().length());
            try {
                lastnum = Integer.parseInt(numString);
            } catch (NumberFormatException e) {
                lastnum = 0;
            }


        }

        // Now plus 86,400,000 ms; sameDay compares only the calendar day, so this stands for
        // tomorrow.
        Date tommorrowDate = new Date(System.currentTimeMillis()+1000*3600*24);
        // limitDay becomes 1 when today's list holds the plate digit and 2 when tomorrow's does.
        // It keeps whichever match came last, and only 1 shows the label.
        int limitDay = -1;

        //flag 0 双号; 1 单号; -1 不知道;
        int flag = -1;
        Date now = new Date();

        // Only the first item whose city id equals cityid is read, and the break after it ends the
        // search. No answer, no items or no matching city leave the label hidden.
        if (baseBean != null && baseBean.getItems() != null) {
            List<DiscoveryLimitBean> bean = baseBean.getItems();
            Date timedate = null;
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getCityid() != cityid) continue;
                List<DiscoveryLimitBean.LimitBean> l = bean.get(i).getLimit();

                for (int j = 0; j < l.size(); j++) {
                    try {
                        // An unparseable date skips that entry, not the whole city.
                        timedate = simpleDateFormat.parse(l.get(j).getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    if(sameDay(now,timedate)){
                        List<String> nums = l.get(j).getNums();
                        // An empty list for today ends the method with the label hidden, even if a
                        // later entry lists tomorrow.
                        if(nums == null || nums.isEmpty()) return;
                        try {
                            for (String num : nums) {
                                int mum = Integer.parseInt(num);
                                // flag follows parity step by step. It is 0 while numbers stay
                                // even, 1 while they stay odd and -1 on a change, and after -1 the
                                // next number starts it again. For 1,3,5,7,9 it ends at 1.
                                if ((mum % 2 == 0) && (flag == -1 || flag == 0)) {
                                    flag = 0;
                                } else if ((mum % 2 == 1) && (flag == -1 || flag == 1)) {
                                    flag = 1;
                                } else {
                                    flag = -1;
                                }
                                if (mum == lastnum) {
                                    limitDay = 1;
                                }
                                suffex.append(num);
                                suffex.append("/");
                            }

                            // Five numbers with a settled parity replace the joined list with a
                            // parity word; for example, 1,3,5,7,9 gives the odd word instead of
                            // 1/3/5/7/9.
                            if (nums.size() == 5 && flag > -1) {
                                suffex = new StringBuilder((flag == 1)?"单号,":"双号,");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if(sameDay(tommorrowDate,timedate)) {
                        List<String> nums = l.get(j).getNums();
                        if (nums == null) continue;
                        for (String num : nums) {
                            // For tomorrow a bad number is only skipped.
                            try {
                                int mum = Integer.parseInt(num);
                                if (mum == lastnum) {
                                    limitDay = 2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                // Drops the trailing slash, so 1/3/ becomes 1/3.
                if (suffex.length() > 0) {
                    suffex.deleteCharAt(suffex.length() - 1);
                }

                int nowm = calendar.get(Calendar.MONTH) + 1;

                switch (limitDay){
                    case 1:
                        limitTv.setText("今日限行");
                        limitTv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                break;

            }

        }
    }

    /**
     * Runs the restriction query asynchronously. A null answer or a failure falls back to the
     * servant's cached answer, and setLimitinfo treats a null result by leaving the label hidden.
     */
    private void quaryLimit(final MyCarEntity carEntity) {
        servant.query(new ResponseListener<DiscoveryLimitResponse>() {
            @Override
            public void onReceiveData(DiscoveryLimitResponse discoveryLimitResponse, EDataFrom eDataFrom, Object o) {


                DiscoveryLimitResponse bean = null;
                if (discoveryLimitResponse == null) {

                    bean = servant.useCacheBean();
                } else {
                    bean = discoveryLimitResponse;
                }
                setLimitinfo(bean, carEntity);
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                DiscoveryLimitResponse bean = null;
                bean = servant.useCacheBean();
                setLimitinfo(bean, carEntity);
            }
        });
    }

    /**
     * Asks for a violation lookup for the stored car through a broadcast limited to this app's
     * package, with autoid and certid sent as strings. Nothing is sent without a car or context.
     */
    private void sendQuaryViolationRequest() {
        Context ctx = rootView.getContext();
        if (ctx != null && carEntity != null) {
            Intent intent = new Intent(ACTION_QUARY_VIOLATION);
            intent.setPackage(ctx.getPackageName());
            intent.putExtra("autoid", ""+carEntity.getAutoid());
            intent.putExtra("certid", ""+carEntity.getCertid());
            ctx.sendBroadcast(intent);
        }
    }

    /**
     * Car whose data the panel shows; set by setLoading and initData and read when building the
     * violation query.
     */
    private MyCarEntity carEntity;

    /**
     * Clears the rows and type map and hides the expand bar so no old card stays clickable while
     * loading. initData is expected next and resets isLoading.
     */
    public void setLoading(MyCarEntity carEntity){
        this.carEntity = carEntity;
        isLoading = true;
        expandLayout.setVisibility(View.GONE);
        viewmaps.clear();
        rootView.removeAllViews();
        final View itemview = View.inflate(rootView.getContext(), R.layout.remind_empty_layout, null);


        final FlashLightView lightView1 = (FlashLightView) itemview.findViewById(R.id.usecar_flashlightview1);
        final FlashLightView lightView2 = (FlashLightView) itemview.findViewById(R.id.usecar_flashlightview2);

        lightView1.setMode(1) ;
        lightView2.setMode(1) ;
        rootView.addView(itemview);

        // Both sweeps start through the views' message queues, after the placeholder has been
        // added; the second starts 100 ms later so the two are staggered.
        lightView1.post(new Runnable() {
            @Override
            public void run() {
                lightView1.animateMove() ;
            }
        });
        lightView2.postDelayed(new Runnable() {
            @Override
            public void run() {
                lightView2.animateMove() ;
            }
        },100);


    }

    public void updatelayout(){
        // The cases fall through on purpose. With three or more rows the default sets the toggle
        // text and arrow, shows or hides rows from index 2 by expand, then falls into cases 2 and
        // 1. Example: five cards make three rows, so collapsed shows two.
        switch (rootView.getChildCount()){
            case 0:
                break;
            default:
                expandTv.setText(expand ? "收起" : "展开");
                arrowIv.setImageResource(expand ? R.drawable.icon_usecar_expand_close : R.drawable.icon_usecar_expand);
                for(int i = 2; i < rootView.getChildCount(); i++){

                    rootView.getChildAt(i).setVisibility(expand ? View.VISIBLE : View.GONE);
                }
                // the first two rows are always visible
            case 2:
                rootView.getChildAt(1).setVisibility(View.VISIBLE);
            case 1:
                rootView.getChildAt(0).setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * A missing, non-numeric or zero city id leaves cityid unchanged, and a parse error is only
     * logged.
     */
    private void changeCityId() {
        String cityString = LocationHelper.getInstance().getChoseCityId();
        try {
            int id = Integer.parseInt(cityString);
            if (id != 0) {
                cityid = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets expand and isLoading. With no car or no card it hides both the rows and the expand
     * bar; otherwise it fills the fault card, starts the restriction query and rebuilds the rows.
     */
    public void initData(MyCarEntity carEntity, List<RemindBean> remindBeans, UsecarFaultBean fault) {
        changeCityId();
        this.carEntity = carEntity;
        this.remindBeans = remindBeans;
        usecarFaultBean = fault;
        isLoading = false;
        expand = false;

        if(this.carEntity == null || remindBeans == null || remindBeans.isEmpty()){
            expandLayout.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
            return;
        }

        expandLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);

        initFaultData(fault);

        // The query result fills only limitTv, so the rows can be built before it answers.
        quaryLimit(carEntity);

        // Only the first restriction card is removed, since the restriction shows through limitTv;
        // a second one would still be rendered.
        for(int i = 0; i < remindBeans.size(); i++){
            if(remindBeans.get(i).type == TYPE_LIMITE){
                remindBeans.remove(i);
                break;
            }
        }

        initView(remindBeans);

    }

    /**
     * A fault with no message hides its card and shows the divider line. Otherwise the card shows
     * the title and message, and the line is hidden.
     */
    private void initFaultData(UsecarFaultBean fault) {
        if(fault == null || TextUtils.isEmpty(fault.getMessage())){
            faultContainerll.setVisibility(View.GONE);
            faultLine.setVisibility(View.VISIBLE);
        }else {
            faultContainerll.setVisibility(View.VISIBLE);
            faultLine.setVisibility(View.GONE);
            secretTv.setText(fault.getTitle());
            talkTv.setText(fault.getMessage());
        }

    }

    /**
     * Moves the first restriction card with a real forwardtitle to the front, then the first
     * violation card with a real result, so a violation ends first and a restriction second. len
     * is read once; each remove is paired with an add, so the size holds.
     */
    private void orderRemindBean(List<RemindBean> remindBeans) {
        int len = remindBeans.size();
        for (int j = 0; j < len; j++) {
            if (TYPE_LIMITE == remindBeans.get(j).type && !NONE_LIMITE_TIPS.equals(remindBeans.get(j).forwardtitle) && !TextUtils.isEmpty(remindBeans.get(j).forwardtitle)) {
                RemindBean data = remindBeans.remove(j);
                remindBeans.add(0, data);
                break;
            }
        }
        for (int j = 0; j < len; j++) {
            if (TYPE_VIOLATION == remindBeans.get(j).type && !NONE_VIOLATION_TIPS.equals(remindBeans.get(j).subtitle) && !SUCCESS_MESSAGE.equals(remindBeans.get(j).subtitle)  && !TextUtils.isEmpty(remindBeans.get(j).subtitle)) {
                RemindBean data = remindBeans.remove(j);
                remindBeans.add(0, data);
                break;
            }
        }
    }

    private void initView(List<RemindBean> remindBeans) {
        if (remindBeans == null) return;

        // Cards go two per row, so more than four means more than two rows and the expand bar is
        // needed; with four or fewer it is hidden.
        if (remindBeans.size() > 4){
            expandLayout.setVisibility(View.VISIBLE);
            remindLoadingView.setVisibility(View.GONE);
            expandTv.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.VISIBLE);
            expand = false;
        }else {
            expandLayout.setVisibility(View.GONE);
            remindLoadingView.setVisibility(View.GONE);
            expandTv.setVisibility(View.GONE);
            arrowIv.setVisibility(View.GONE);
        }

        this.remindBeans = remindBeans;
        // Rows are rebuilt from scratch on each call, and setHolderData registers each card in
        // viewmaps again.
        rootView.removeAllViews();

        View row = null;
        for (int i = 0; i < remindBeans.size(); i++){
            RemindBean remindBean = remindBeans.get(i);

            // A row is inflated at each even index. Its left slot takes that card and the right
            // slot the next, and the row is added once the right slot is filled.
            if(row == null){
                row = View.inflate(rootView.getContext(), R.layout.remind_row_layout, null);
            }

            // With up to four cards the divider under the last row is hidden; with five or more it
            // stays.
            if (remindBeans.size() < 5 && i == remindBeans.size() - 1){
                row.findViewById(R.id.remind_row_line).setVisibility(View.GONE);
            }

            View itemview = null;

            if(i % 2 == 0){
                itemview = row.findViewById(R.id.remind_item_layout_left);
            }else {
                itemview = row.findViewById(R.id.remind_item_layout_right);
                rootView.addView(row);
                row = null;

            }

            setHolderData(itemview,remindBean);

        }

        // An odd count leaves the last row unattached after the loop, so its empty right slot is
        // cleared and the row added. Example: three cards give a full first row and a second row
        // holding only the third card.
        if(row != null && remindBeans.size() % 2 == 1){
            if(row.getParent() == null) {
                LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.remind_item_layout_right);
                linearLayout.removeAllViews();
                rootView.addView(row);
            }

        }

        // Applies the current expand state, so rows past the second start hidden after a rebuild.
        updatelayout();

    }

    /**
     * Each item view gets a ViewHolder as its tag, which the click listeners read back.
     */
    private void setHolderData(View itemview, RemindBean remindBean) {
        ViewHolder holder = new ViewHolder(itemview,remindBean);
        viewmaps.put(remindBean.type, itemview);
        holder.remindTypeTv.setText(remindBean.getTitile());
        holder.remindTypeTv.getPaint().setFakeBoldText(true);
        switch (remindBean.type) {
            case TYPE_LIMITE:
                // Restriction cards show forwardtitle in place of the title and always open the
                // fixed restriction page.
                holder.timeTv.setText(getSpannableWithColor(remindBean.subtitle, remindBean.colorlist));
                itemview.setOnClickListener(limitListener);
                holder.remindTypeTv.setText(remindBean.forwardtitle);
                break;
            case TYPE_VIOLATION:
                itemview.setOnClickListener(vioListener);
                vioRemindBean = remindBean;
                // A violation card with no forwardtitle has no result yet, so it asks for one and
                // leaves the time text unset. Once onVioQuaryReceive fills forwardtitle, the next
                // rebuild shows the result without asking again.
                if (TextUtils.isEmpty(remindBean.forwardtitle)) {
                    sendQuaryViolationRequest();
                } else {
                    holder.timeTv.setText(getSpannableWithColor(remindBean.subtitle,remindBean.colorlist));
                }
                break;
            default:
                holder.timeTv.setText(getSpannableWithColor(remindBean.subtitle,remindBean.colorlist));
                itemview.setOnClickListener(schemeListener);
                break;
        }
    }

    /**
     * Without a colour list the plain text is returned. Otherwise each listed string goes to
     * partTextViewColorLast with opaque blue 0xff0055ff, and the helper itself is returned as the
     * CharSequence.
     */
    private CharSequence getSpannableWithColor(String value, List<String> datas) {

        if (datas == null || datas.isEmpty()) return value;

        SpannableHelper spannableHelper = new SpannableHelper(value);
        for (int i = 0; i < datas.size(); i++) {
            spannableHelper.partTextViewColorLast(datas.get(i), 0xff0055ff);
        }
        return spannableHelper;
    }

    /**
     * Carries the two text views and the bound bean; stored as the item view's tag so listeners
     * can reach the bean from the clicked view.
     */
    class ViewHolder {

        public ViewHolder(View itemview, RemindBean remindBean) {
            this.remindTypeTv = (TextView) itemview.findViewById(R.id.remind_type_name);
            this.timeTv = (TextView) itemview.findViewById(R.id.remind_time_tv);
            itemview.setTag(this);
            this.remindBean = remindBean;
        }

        TextView remindTypeTv;
        TextView timeTv;
        RemindBean remindBean;
    }

    /**
     * Opens the bean's own scheme and logs its type; an item without a holder tag throws, which is
     * caught and only logged.
     */
    View.OnClickListener schemeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                ViewHolder holder = (ViewHolder) v.getTag();
                SchemaUtil.invokeActivity(v.getContext(), holder.remindBean.getScheme());
                pvClick(holder.remindBean.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    View.OnClickListener limitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                SchemaUtil.invokeActivity(v.getContext(), "autohome://rninsidebrowser?url=" + URLEncoder.encode("rn://CarService_Traffic/App", "utf-8"));
                pvClick(TYPE_LIMITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    View.OnClickListener vioListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // The context must be UseCarActivity. The current car there, not the stored one,
                // supplies autoid and certid, and the detail page starts for a result with
                // VIO_QUARY_CODE; a wrong context or missing car is caught and only logged.
                UseCarActivity activity = (UseCarActivity) v.getContext();
                MyCarEntity carEntity = activity.currentMyCarEntity;
                String schema = "autohome://illegal/illegaldetail?autoid=" + carEntity.getAutoid() + "&fromtype=0&certid=" + carEntity.getCertid();
                SchemaUtil.invokeActivityForResult(activity, schema, VIO_QUARY_CODE);
                pvClick(TYPE_VIOLATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Logs a card click with the user id and the card type as a string, such as "2" for a
     * violation card.
     */
    private void pvClick(int type) {
        HashMap<String,String > maps = new HashMap<>();
        maps.put("userid#1",UmsAnalytics.getUserId()+"");
        maps.put("type#2",""+type);
        UseCarPVUtil.pvClick("discovery_usecar_cardnotice",maps);
    }

    /**
     * Accepts a reply only for the car currently shown. key must equal autoid/certid, so autoid 5
     * and certid 7 give 5/7; any other reply is dropped.
     */
    public void onVioQuaryReceive(Intent intent) {
        if(intent == null){
            return;
        }
        String result = intent.getStringExtra("result");
        String errorMessage = intent.getStringExtra("errorMessage");

        String key = intent.getStringExtra("key");

         LogUtil.i("onion","" + errorMessage);

         // The cast requires the panel's context to be UseCarActivity.
         UseCarActivity activity = (UseCarActivity) rootView.getContext();
        View itemview = viewmaps.get(TYPE_VIOLATION);
        ViewHolder holder = null;
        if(activity.currentMyCarEntity != null && key != null && key.equals(""+activity.currentMyCarEntity.getAutoid() + "/" + activity.currentMyCarEntity.getCertid())){
            if(itemview != null) {
                itemview.setVisibility(View.VISIBLE);
                holder = (ViewHolder) itemview.getTag();
            }
        }else {
            return;
        }


        // A missing returncode counts as 1, which changes nothing. 0 with a result stores the text
        // and highlights total score and pay, -1 resets to the not-yet-queried texts, and 2 asks
        // again; 0 and -1 rebuild the rows.
        int returncode = intent.getIntExtra("returncode", 1);
        if (holder != null && vioRemindBean != null) {
            if (returncode == 0 && !TextUtils.isEmpty(result)) {
                vioRemindBean.forwardtitle = "查看明细";
                vioRemindBean.subtitle = "" + result;
                vioRemindBean.colorlist = new ArrayList<>();
                vioRemindBean.colorlist.add(""+intent.getIntExtra("totalscore", 0));
                vioRemindBean.colorlist.add(""+intent.getIntExtra("totalpay", 0));
                initView(remindBeans);
            } else if (returncode == -1) {
                vioRemindBean.forwardtitle = "去查询";
                vioRemindBean.subtitle = "立即查询";
                initView(remindBeans);
            } else if (returncode == 2){
                sendQuaryViolationRequest();
            }
        } else if(itemview != null) {
            itemview.setVisibility(View.GONE);
        }
        updatelayout();
    }

    /**
     * Flips expand and reapplies visibility; errors are logged, not thrown.
     */
    public void doExpand(){
        try{
            expand = !expand;
            updatelayout();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否同一天
     *
     * @param date1
     * @param date2
     * @return boolean
     */
    private boolean sameDay(Date date1, Date date2) {
        // Compares calendar days by formatting both dates in the default time zone, so the time of
        // day is ignored.
        String data1 = simpleDateFormat.format(date1);
        String data2 = simpleDateFormat.format(date2);
        return data1.equals(data2);
    }

    /**
     * True only when the fault card is shown and the bottom of its visible on-screen rectangle is
     * below the top of the screen.
     */
    private boolean isShown(){
        if(faultContainerll == null) return false;
        Rect rect = new Rect();
        faultContainerll.getGlobalVisibleRect(rect);
        return faultContainerll.isShown() && rect.bottom > 0;
    }
}
