/*
 * Renders a default-car card on the discovery page, switching between an add-car prompt, a retry
 * prompt and a car-details panel. setData is the main entry point: it stores the server entity,
 * picks a mode through setMode, and fills the plate, valuation, verification badge and
 * traffic-limit line. It also shows or hides an optional promotional row. Click listeners read the
 * shared myCarEntity and allData fields that setData last stored, so they reflect whatever data
 * was bound most recently. Each listener either opens a deep link or in-app page, or starts the
 * login page when the user is signed out, and most also post an analytics event.
 */
package com.calbedor.main.discovery.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.abtest.utils.UriUtils;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DiscoverCarOperateEntity;
import com.calbedor.main.discovery.bean.DiscoveryDefaultCarInfoEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.TagBean;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.util.LimitNumUtil;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.main.discovery.util.SpannableHelper;
import com.calbedor.main.discovery.util.StringUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.business.view.dialog.AHAlertDialog;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class DiscoveryDefaultCarImageBanner extends FrameLayout {

    /**
     * Display modes accepted by setMode; each shows exactly one of part11, part12 and part13,
     * except that any unknown value also falls back to showing part11.
     */
    public final static int MODE_ADD = 0x01;
    public final static int MODE_CLICK_REFRESH = 0x02;
    public final static int MODE_SHOW_CAR_INFO = 0x03;
    public final static int MODE_CHANGE_CAR = 0x04;

    /**
     * Starts at 1, which equals MODE_ADD, even though setMode has not yet run and no part
     * visibility has been applied.
     */
    private int mMode = 1;

    private Context context;
    /**
     * 未选中我的爱车那个部分
     */
    public RelativeLayout part11;
    /**
     * 添加爱车红色标示
     */
    public ImageView part11AddLogo;
    /**
     * 添加爱车文字提示
     */
    public TextView part11AddTv;
    /**
     * 网络错误重试部分
     */
    public RelativeLayout part12;
    /**
     * 点这里刷新试试
     */
    public TextView part12RefreshTv;
    /**
     * 选中爱车后的部分
     */
    public RelativeLayout part13;
    /**
     * 爱车车型
     */
    public TextView part13CarSpecInfoTv;
    /**
     * 爱车车图
     */
    private AHPictureView part13CarImage;
    /**
     * 车牌号
     */
    public TextView carCodeTv;
    /**
     * Holds the part of the plate after the prefix that setCarCodeAndValuation splits off; hidden
     * when the plate is empty.
     */
    public TextView carCodeTv1;
    /**
     * 车辆评估
     */
    public TextView carValuationTv;
    /**
     * Badge image and text for the verification state; setVerifyStatus shows at most one of them
     * at a time, and both open onVerifyClicker.
     */
    public ImageView verifyStatusIv;
    public TextView verifyStatusTv;
    /**
     * 限行查询
     */
    public TextView limitLL;
    /**
     * Default car from the last non-null entity given to setData; may be null, and the click
     * listeners read it at click time.
     */
    private MyCarEntity myCarEntity;
    /**
     * 爱车照片
     */
    private LinearLayout ll_carimages;
    private TextView tv_carimages;

    /**
     * 保养记录
     */
    private LinearLayout ll_byjl;
    private TextView tv_byjl;

    /**
     * 车险记录
     */
    private LinearLayout ll_bxjl;
    private TextView tv_bxjl;
    /**
     * Sign-in entry; public so callers can change its visibility, while its click behaviour is set
     * once in init.
     */
    public LinearLayout ll_sign;
    /**
     * Last non-null entity passed to setData; setCarCodeAndValuation and onVerifyClicker read it,
     * so they expect setData to have run first.
     */
    private DiscoveryDefaultCarInfoEntity allData;

    /**
     * Request codes passed to IntentHelper.startActivityForResult so the hosting Activity can tell
     * which page returned: add car, car file, or login.
     */
    public static final int REQUESTCOED_JUMP_TO_ADD_CAR = 101;
    public static final int REQUESTCOED_JUMP_TO_CAR_LIST = 107;//从选择默认爱车页面跳进档案详情
    public static final int REQUESTCOED_JUMP_TO_LOGIN = 111; // 跳转到登录

    private LinearLayout ll_operate_container;
    private TextView tv_operate_title;
    private TextView tv_operate_subtitle;
    private View split_line1;
    /**
     * One-shot flag: when true, the next setMode(MODE_ADD) opens the add-car page right away and
     * then clears the flag, so the jump happens once per arming.
     */
    private boolean defaultCarAutoJumpSwitch = false;


    public DiscoveryDefaultCarImageBanner(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryDefaultCarImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this FrameLayout and caches every child view. It also attaches the
     * listeners that do not depend on data, so these fields are non-null from construction onward.
     * The listener fields used here are initialised before the constructor body runs, so they are
     * already assigned when init reads them.
     */
    private void init(Context context) {
        this.context = context;
        View RootView = LayoutInflater.from(context).inflate(R.layout.discovery_default_car_image_banner_layout, this, true);
        this.part11 = (RelativeLayout) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_1_1);
        this.part11AddLogo = (ImageView) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_11_addlogo);
        this.part11AddTv = (TextView) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_11_addcar_tv);
        this.part12 = (RelativeLayout) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_1_2);
        this.part12RefreshTv = (TextView) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_12_click2refresh_tv);
        this.part13 = (RelativeLayout) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_1_3);
        this.part13CarSpecInfoTv = (TextView) RootView.findViewById(R.id.discovery_default_car_image_banner_main_part_13_carspecinfo);
        this.part13CarImage = (AHPictureView) RootView.findViewById(R.id.discovery_default_car_image);
        carCodeTv = (TextView) RootView.findViewById(R.id.discovery_car_code_tv);
        carCodeTv1 = (TextView) RootView.findViewById(R.id.discovery_car_code_tv1);
        carValuationTv = (TextView) RootView.findViewById(R.id.discovery_car_valuation_tv);
        verifyStatusIv = (ImageView) RootView.findViewById(R.id.discovery_default_car_verify_status_iv);
        verifyStatusTv = (TextView) RootView.findViewById(R.id.discovery_default_car_verify_status_tv);
        verifyStatusIv.setOnClickListener(onVerifyClicker);
        verifyStatusTv.setOnClickListener(onVerifyClicker);
        limitLL = (TextView) RootView.findViewById(R.id.discovery_limite_ll);
        limitLL.setOnClickListener(onLimiteClik);
        ll_carimages = (LinearLayout) RootView.findViewById(R.id.ll_carimages);
        ll_carimages.setOnClickListener(mCarfilePortClick);
        tv_carimages = (TextView) RootView.findViewById(R.id.tv_carimages);
        ll_byjl = (LinearLayout) RootView.findViewById(R.id.ll_byjl);
        ll_byjl.setOnClickListener(mCarfilePortClick);
        tv_byjl = (TextView) RootView.findViewById(R.id.tv_byjl);
        ll_bxjl = (LinearLayout) RootView.findViewById(R.id.ll_bxjl);
        ll_bxjl.setOnClickListener(mCarfilePortClick);
        tv_bxjl = (TextView) RootView.findViewById(R.id.tv_bxjl);
        ll_operate_container = (LinearLayout) RootView.findViewById(R.id.ll_operate_container);
        tv_operate_title = (TextView) RootView.findViewById(R.id.tv_operate_title);
        tv_operate_subtitle = (TextView) RootView.findViewById(R.id.tv_operate_subtitle);
        split_line1 = (View) RootView.findViewById(R.id.split_line1);
        ll_sign = (LinearLayout) RootView.findViewById(R.id.ll_sign);
        // The sign-in row needs a logged-in user and a network connection. It opens the sign-in
        // page in the in-app browser with the share button turned off; if the user is logged in
        // but offline, it shows a toast.
        ll_sign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.isLogin()) {
                    if (!NetUtil.CheckNetState()) {
                        AHCustomToast.makeTextShow(context, 0, "当前网络不可用，请检查网络设置");
                    } else {
                        DiscoveryUmsParam params = new DiscoveryUmsParam();
                        // Falls back to a user id of "0" when no user object is available, so the
                        // analytics parameter is never null.
                        params.put("userid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0", 1);
                        UmsAnalytics.postEventWithParams("usecar_page_signin", params);
                        String url = "https://activity.app.carportal.example/static/newSignIn/index.html";
                        // The page address goes in as a query parameter through Uri.Builder, which
                        // encodes it, so its own slashes and colon do not break the outer deep
                        // link.
                        Uri uri = Uri.parse("autohome://insidebrowser/")
                                .buildUpon()
                                .appendQueryParameter("url", url).appendQueryParameter("showsharebtn", "false")
                                .build();
                        Intent intent = new Intent();
                        intent.setData(uri);
                        IntentHelper.startActivity(context, intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
                    // Login is started only from an Activity context; from any other context the
                    // click does nothing.
                    if (context instanceof Activity) {
                        IntentHelper.startActivity(context, intent);
                    }
                }
            }
        });
    }

    public int getmMode() {
        return mMode;
    }

    /**
     * 设置模式
     * <br />
     * 1：添加爱车模式
     * <br />
     * 2：点击刷新模式
     */
    public void setMode(int mode) {
        mMode = mode;
        if (mode == MODE_ADD) {
            this.part11.setVisibility(View.VISIBLE);
            this.part12.setVisibility(View.GONE);
            this.part13.setVisibility(View.GONE);
            this.part11AddTv.setText("添加爱车");
            // Runs before the click listener is attached, and the flag is cleared right after, so
            // a later MODE_ADD call does not jump again unless setDefaultCarAutoJumpSwitch(true)
            // is called first.
            if (defaultCarAutoJumpSwitch) {
                autoJumpToAddCar();
                defaultCarAutoJumpSwitch = false;
            }

            // A new listener is created on every MODE_ADD call, replacing whatever MODE_CHANGE_CAR
            // may have put on part11.
            DiscoveryDefaultCarImageBanner.this.part11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        if (UserHelper.isLogin()) {
                            // Source id "4" tags this analytics event as coming from the discovery
                            // page's add-car entry.
                            analyticsClickPvParamsDiscoveryHomepageAddCar("4"); //发现页-添加爱车入口

                            try {
                                // The inner route is URL-encoded with UTF-8 before it is appended
                                // as the url value, so its own ? and & stay inside that single
                                // parameter of the outer link.
                                String urlendPart = URLEncoder.encode("rn://CarService_GarageRN/AddOrUpdateCar?fromsource=0&setdefaultcar=1&ishideocr=1", "utf-8");
                                String scheme = "autohome://rninsidebrowser?url=" + urlendPart;
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                                // The cast assumes the context is an Activity; any exception here,
                                // including a failed cast, is caught and only printed, so the
                                // click then does nothing.
                                IntentHelper.startActivityForResult((Activity) context, mIntent, REQUESTCOED_JUMP_TO_ADD_CAR);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
                            if (context instanceof Activity) {
                                // Login uses REQUESTCOED_JUMP_TO_LOGIN so the hosting Activity can
                                // reload the card after a successful sign-in.
                                IntentHelper.startActivityForResult((Activity) context, intent, REQUESTCOED_JUMP_TO_LOGIN);
                            }
                        }
                    }
                }
            });
        } else if (mode == MODE_CLICK_REFRESH) {
            this.part11.setVisibility(View.GONE);
            this.part12.setVisibility(View.VISIBLE);
            // The listener is read only at this point. If setClickRefreshListener is called after
            // setMode(MODE_CLICK_REFRESH), the new listener is not used until the next setMode
            // call. Without a listener, a no-op is stored so the retry panel still takes clicks.
            if (clickRefreshListener == null) {
                // 未设置刷新监听时点击不做处理
                clickRefreshListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
            }
            this.part12.setOnClickListener(clickRefreshListener);
            this.part13.setVisibility(View.GONE);
        } else if (mode == MODE_SHOW_CAR_INFO) {
            this.part11.setVisibility(View.GONE);
            this.part12.setVisibility(View.GONE);
            this.part13.setVisibility(View.VISIBLE);
            // Tapping the car panel opens its car-file page when online and the context is an
            // Activity; offline, it shows a toast instead.
            this.part13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        if (NetUtil.CheckNetState()) {
                            if (context instanceof Activity) {
                                DiscoveryUmsParam params = new DiscoveryUmsParam();
                                params.put("userid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0", 1);
                                UmsAnalytics.postEventWithParams("usecar_page_switch_defaultcar", params);
                                String bartitle = "爱车档案";
                                // All three ids default to "0" and stay that way when myCarEntity
                                // is null, so the link is still well formed.
                                String visitorid = "0";
                                String certid = "0";
                                String autoid = "0";
                                if (myCarEntity != null) {
                                    visitorid = UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0";
                                    certid = myCarEntity.getCertid() + "";
                                    autoid = myCarEntity.getAutoid() + "";
                                }
                                String scheme = "autohome://garage/carfile?bartitle=%s&alphabar=1&showmorebutton=1&visitorid=%s&certid=%s&autoid=%s&tabindex=0&informsource=4";
                                // Fills the four placeholders in order. For example, a user id of
                                // 42, certid 7 and autoid 9 give visitorid=42&certid=7&autoid=9
                                // after the fixed bartitle.
                                String url = String.format(scheme, bartitle, visitorid, certid, autoid);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // The extra and REQUESTCOED_JUMP_TO_CAR_LIST let the opened page
                                // and the host handle the result of changing the default car.
                                intent.putExtra("setDefaultCarAndExit", true);
                                IntentHelper.startActivityForResult((Activity) context, intent, REQUESTCOED_JUMP_TO_CAR_LIST);
                            }
                        } else {
                            AHCustomToast.makeText(context, "当前网络不可用，请检查网络设置", 0).show();
                        }
                    }
                }
            });
        } else {
            // MODE_CHANGE_CAR relabels part11 and makes it open the default-car list. Any other
            // unknown mode value only shows part11 and keeps whatever listener part11 already had.
            if (mode == MODE_CHANGE_CAR) {
                this.part11.setVisibility(View.VISIBLE);
                this.part12.setVisibility(View.GONE);
                this.part13.setVisibility(View.GONE);
                this.part11AddTv.setText("选择爱车");
                this.part11.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            DiscoveryUmsParam params = new DiscoveryUmsParam();
                            params.put("userid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0", 1);
                            UmsAnalytics.postEventWithParams("usecar_page_signin", params);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://garage/garagedefaultcarlist"));
                            // Started without a result code, unlike the add-car and car-file
                            // paths, so the host gets no onActivityResult callback from this page.
                            intent.putExtra("setDefaultCarAndExit", true);
                            IntentHelper.startActivity(context, intent);
                        }
                    }
                });
            }
            // Visibility is set after the listener for MODE_CHANGE_CAR as well as for any unknown
            // mode, so both end with only part11 visible.
            this.part11.setVisibility(View.VISIBLE);
            this.part12.setVisibility(View.GONE);
            this.part13.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the same add-car route as the MODE_ADD click, but only for a logged-in user and
     * without recording analytics. For a signed-out user nothing happens. Used by the auto-jump
     * flag and by onVerifyClicker.
     */
    private void autoJumpToAddCar() {
        if (UserHelper.isLogin()) {
            try {
                String urlendPart = URLEncoder.encode("rn://CarService_GarageRN/AddOrUpdateCar?fromsource=0&setdefaultcar=1&ishideocr=1", "utf-8");
                String scheme = "autohome://rninsidebrowser?url=" + urlendPart;
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                IntentHelper.startActivityForResult((Activity) context, mIntent, REQUESTCOED_JUMP_TO_ADD_CAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the server entity to the card. A null entity is ignored and the view keeps its current
     * state. The nums list is passed on to setLimit only when car details are shown.
     */
    public void setData(DiscoveryDefaultCarInfoEntity entity, List<String> nums) {
        if (entity != null) {
            allData = entity;
            myCarEntity = allData.getDefaultcar();
            if (myCarEntity != null) {
                // Updates the three bottom counters from the tags. Labels whose tag type is
                // missing keep their previous text. Counts of 1000 or more show as 999, so 1234
                // shows 999 and 42 shows 42; 999 itself is unchanged.
                if (myCarEntity.getTags() != null) {
                    for (int i = 0; i < myCarEntity.getTags().size(); i++) {
                        TagBean tagBean = myCarEntity.getTags().get(i);
                        if (tagBean.getTagtype() == 1) {
                            tv_carimages.setText(String.format("爱车照片 %s", tagBean.getCount() >= 1000 ? 999 : tagBean.getCount()));
                        } else if (tagBean.getTagtype() == 2) {
                            tv_byjl.setText(String.format("保养记录 %s", tagBean.getCount() >= 1000 ? 999 : tagBean.getCount()));
                        } else if (tagBean.getTagtype() == 3) {
                            tv_bxjl.setText(String.format("车险记录 %s", tagBean.getCount() >= 1000 ? 999 : tagBean.getCount()));
                        }
                    }
                }

            }
            // A network error has the highest priority and shows the retry panel even when a
            // default car is present. getNetError is null-checked because the Boolean may be
            // absent.
            if (allData != null && allData.getNetError() != null && allData.getNetError()) { //网络出错情况
                setMode(MODE_CLICK_REFRESH);
            } else {
                // Autoid values of 0 and -1 both count as no car. Any other value switches to the
                // details panel before its views are filled.
                if (myCarEntity != null && myCarEntity.getAutoid() != -1 && myCarEntity.getAutoid() != 0) {
                    setMode(MODE_SHOW_CAR_INFO);
                    part13CarSpecInfoTv.setText(myCarEntity.getSeriesname());
                    part13CarImage.setPictureUrl(myCarEntity.getPicurl());
                    // The callback clears the image view's background once a picture loads, so any
                    // placeholder background stays only while loading or after a failure.
                    part13CarImage.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {
                        @Override
                        public void onSuccess(Uri uri, View view, ImageInfo imageInfo, Animatable animatable) {
                            part13CarImage.setBackground(null);
                        }

                        public void onFailure(Uri uri, View view, Throwable throwable) {

                        }
                    });
                    // The price argument comes from the car, but the valuation link itself is read
                    // from allData inside the method.
                    setCarCodeAndValuation(myCarEntity.getValuationPrice());
                    setVerifyStatus(myCarEntity.getCertstatus(), myCarEntity.getAuthlevel());
                    setLimit(nums);
                } else {
                    // When there is no car, wordsflag picks the prompt: 0 gives the add-car
                    // prompt, and any other value gives the choose-car prompt.
                    if (allData.getWordsflag() == 0) {
                        setMode(MODE_ADD);
                    } else {
                        setMode(MODE_CHANGE_CAR);
                    }
                }
            }
            // The promotional row and its divider line are shown only when the entity carries
            // operate data, and hidden otherwise, so stale content from an earlier bind does not
            // remain.
            DiscoverCarOperateEntity discoverCarOperateEntity = allData.getDiscoverCarOperateEntity();
            if (discoverCarOperateEntity != null) {
                ll_operate_container.setVisibility(VISIBLE);
                split_line1.setVisibility(VISIBLE);
                tv_operate_title.setText(discoverCarOperateEntity.getTitle());
                tv_operate_subtitle.setText(discoverCarOperateEntity.getSubtitle());
                // The listener captures this entity. Signed-out users go to login; signed-in users
                // open its scheme only when it is non-empty. Parse or start errors are caught and
                // printed.
                ll_operate_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserHelper.isLogin()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
                            if (context instanceof Activity) {
                                IntentHelper.startActivity(context, intent);
                            }
                        } else {
                            try {
                                if (!TextUtils.isEmpty(discoverCarOperateEntity.getScheme())) {
                                    DiscoveryUmsParam params = new DiscoveryUmsParam();
                                    params.put("url", discoverCarOperateEntity.getScheme(), 1);
                                    UmsAnalytics.postEventWithParams("discovery_page_defaultcar_operate", params);
                                    Uri uri = Uri.parse(discoverCarOperateEntity.getScheme());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    IntentHelper.invokeActivity(context, intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ll_operate_container.setVisibility(GONE);
                split_line1.setVisibility(GONE);
            }

        }

    }

    /**
     * Listener used for the retry panel. It is set through setClickRefreshListener and read only
     * inside setMode.
     */
    private View.OnClickListener clickRefreshListener;

    /**
     * Shared by the three bottom entries. It finds each tag's URL by tag type (1 images, 2 the
     * ll_byjl entry, 3 the ll_bxjl entry), then opens the one that matches the tapped view's id.
     * An entry with an empty URL does nothing.
     */
    private OnClickListener mCarfilePortClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserHelper.isLogin()) {
                // Only autoid 0 or a null car leads to the add-car dialog here; other values
                // continue to the tag links.
                if (myCarEntity != null && myCarEntity.getAutoid() != 0) {
                    String carImageScheme = "";
                    String carBxScheme = "";
                    String carByScheme = "";
                    if (myCarEntity.getTags() != null) {
                        for (int i = 0; i < myCarEntity.getTags().size(); i++) {
                            TagBean tagBean = myCarEntity.getTags().get(i);
                            if (tagBean.getTagtype() == 1) {
                                carImageScheme = tagBean.getTagurl();
                            } else if (tagBean.getTagtype() == 2) {
                                carByScheme = tagBean.getTagurl();
                            } else if (tagBean.getTagtype() == 3) {
                                carBxScheme = tagBean.getTagurl();
                            }
                        }
                    }
                    String scheme = "";
                    // The clicktype sent to analytics matches the tag type, 1 to 3; it stays "-1"
                    // only for a view id that is not one of the three entries.
                    String clicktype = "-1";
                    if (v.getId() == R.id.ll_carimages) {
                        clicktype = "1";
                        scheme = carImageScheme;
                    } else if (v.getId() == R.id.ll_byjl) {
                        clicktype = "2";
                        scheme = carByScheme;
                    } else if (v.getId() == R.id.ll_bxjl) {
                        clicktype = "3";
                        scheme = carBxScheme;
                    }
                    if (!TextUtils.isEmpty(scheme)) {
                        DiscoveryUmsParam params = new DiscoveryUmsParam();
                        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
                        params.put("clicktype", clicktype, 2);
                        UmsAnalytics.postEventWithParams("discovery_page_defaultcar_bottom_entrance", params);

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                        IntentHelper.startActivity(context, intent);
                    }
                } else {
                    // When there is no car, a dialog offers to add one. Its confirm button opens
                    // the same add-car route but without a request code, so the host receives no
                    // result from it.
                    AHAlertDialog.Builder builder = new AHAlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage("您还未添加爱车，是否立即添加？");
                    builder.setNegativeButton("稍后", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("去添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                String endString = "rn://CarService_GarageRN/AddOrUpdateCar?fromsource=0&setdefaultcar=1&ishideocr=1";
                                String urlendPart = URLEncoder.encode(endString, "utf-8");
                                String scheme = "autohome://rninsidebrowser?url=" + urlendPart;
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                                IntentHelper.startActivity((Activity) context, mIntent);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
                if (context instanceof Activity) {
                    IntentHelper.startActivity(context, intent);
                }
            }
        }
    };
    /**
     * Kept as a field so the OK button's listener, created before showOKDialog returns, can
     * dismiss the dialog later.
     */
    AHCustomDialog dialog;
    /**
     * 限行查询
     */
    OnClickListener onLimiteClik = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text "无法定位" is the marker that setLimit writes when no plate numbers were given.
            // In that case a dialog asks for the location permission instead of opening the
            // traffic page.
            if (context instanceof Activity && "无法定位".equals(limitLL.getText())) {
                dialog = AHCustomDialog.showOKDialog(context, "无法定位",
                        "请打开定位权限", "确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
            } else {
                analyticsClickPvParamsLimit();
                String urlendPart = null;
                String scheme = null;
                // Uses the single-argument URLEncoder.encode, which encodes with the platform
                // default charset; unlike the other routes, no checked exception needs catching
                // here.
                urlendPart = URLEncoder.encode("rn://CarService_Traffic/App");
                scheme = "autohome://rninsidebrowser?url=" + urlendPart;
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                IntentHelper.startActivity(context, intent);

            }

        }
    };

    /**
     * 验证
     */
    OnClickListener onVerifyClicker = new OnClickListener() {
        // Reads myCarEntity and allData at click time, so it expects setData to have bound a car
        // first. These views are only visible in the car-details panel.
        @Override
        public void onClick(View v) {
            // Analytics clicktype is "2" for status 3, "1" for status 0, and "0" for any other
            // status.
            String clicktype = "0";
            if (myCarEntity.getCertstatus() == 3) {
                clicktype = "2";
            } else if (myCarEntity.getCertstatus() == 0) {
                clicktype = "1";
            }
            DiscoveryUmsParam params = new DiscoveryUmsParam();
            params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            params.put("clicktype", clicktype, 2);
            UmsAnalytics.postEventWithParams("discovery_page_defaultcar_enter_auth", params);
            // funcType 16 is used for status 1 and any unlisted status; status 0 gives 18 and
            // status 3 gives 17. Status 2 opens the add-car route and returns before any verify
            // link is built.
            int funcType = 16;
            switch (myCarEntity.getCertstatus()) {
                case 0: // 未认证
                    funcType = 18;
                    break;
                case 1:// 认证中
                    break;
                case 2: // 认证
                    autoJumpToAddCar();
                    return;
                case 3: // 认证失败 重新认证
                    funcType = 17;
                    break;
            }
            String carJson = "";
            MyCarEntity bean = allData.getDefaultcar();
            if (bean != null) {
                try {
                    // Packs the car fields into JSON for the verify page. The cert status is
                    // written under both status and certstatus. If an exception occurs, carJson
                    // stays empty and the page still opens with an empty car parameter.
                    JSONObject jobj = new JSONObject();
                    jobj.put("brandid", bean.getBrandid());
                    jobj.put("brandname", bean.getBrandname());
                    jobj.put("seriesid", bean.getSeriesid());
                    jobj.put("seriesname", bean.getSeriesname());
                    jobj.put("specid", bean.getSpecid());
                    jobj.put("specname", bean.getSpecname());
                    jobj.put("autoprop", bean.getAutoprop());
                    jobj.put("licenseurl", bean.getLicenseurl());
                    jobj.put("drivinglicenseurl", bean.getDrvingLicenseurl());
                    jobj.put("autoid", bean.getAutoid());
                    jobj.put("authlevel", bean.getAuthlevel());
                    jobj.put("status", bean.getCertstatus());
                    jobj.put("certstatus", bean.getCertstatus());
                    jobj.put("licensenum", bean.getCarnumber());
                    carJson = java.net.URLEncoder.encode(jobj.toString(), "UTF-8");
                } catch (Exception e) {

                }
            }
            // The functype value, the car payload and a fixed source id of 5 are passed as query
            // parameters, with Uri.Builder encoding each value.
            Uri uri = Uri.parse("autohome://garage/garageverify")
                    .buildUpon()
                    .appendQueryParameter("functype", "" + funcType)
                    .appendQueryParameter("car", carJson)
                    .appendQueryParameter("sourceid", "5")
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context, intent);
        }
    };
    /**
     * Attached only in setCarCodeAndValuation and only when a valuation URL exists; it reads that
     * URL back from the view's tag.
     */
    OnClickListener onValuationClicker = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (carValuationTv != null) {
                String scheme = (String) carValuationTv.getTag();
                // A URL starting with "http" opens in the in-app browser; anything else is turned
                // into a URI by UriUtils.createUri and started as an intent. The analytics event
                // is posted in both cases.
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("http")) {
                    CommBrowserActivity.invoke(context, scheme);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, UriUtils.createUri(scheme));
                    IntentHelper.startActivity(v.getContext(), intent);
                }
            }
            analyticsClickPvParamsValuation();
        }
    };

    /**
     * Writes the traffic-limit line. A null list means the location is unknown and writes the
     * marker text that onLimiteClik checks. An empty list clears the text. A five-item list is
     * reduced by LimitNumUtil.checkDoubleNum, and any other size is formatted from at most its
     * first three items.
     */
    public void setLimit(List<String> num) {
        if (num == null) {
            limitLL.setText("无法定位");
            return;
        }
        switch (num.size()) {
            case 0:
                limitLL.setText("");
                break;
            case 5:
                String result = LimitNumUtil.checkDoubleNum(num);
                // An empty result from checkDoubleNum clears the text and returns early, so no
                // formatted string is built.
                if (TextUtils.isEmpty(result)) {
                    limitLL.setText("");
                    return;
                }
                String xxStr = String.format("今日限行  %s", result);
                StringBuilder builder = new StringBuilder(xxStr);
                SpannableHelper sapHelper = new SpannableHelper(builder.toString());
                // Only the result part is passed to SpannableHelper, with a text size of 14sp
                // converted to pixels by ScreenUtils; the prefix keeps the view's own style.
                sapHelper.partTextSize(result, ScreenUtils.sp2px(context, 14)).partTextViewBold(result);
                limitLL.setText(sapHelper);
                break;

            default:
                // Only this branch sets the view visible; the other branches leave its visibility
                // as it was.
                limitLL.setVisibility(View.VISIBLE);
                String contentString = null;
                StringBuilder sapHelperString = new StringBuilder();
                boolean isNumber = true;
                // Numeric items are joined as "n / ". For example, ["1","6"] builds "1 / 6 / ",
                // and deleting the last slash leaves "1 / 6" followed by two spaces. The first
                // non-numeric item stops the loop and clears isNumber.
                for (int i = 0; i < num.size() && i < 3; i++) {
                    if (!LimitNumUtil.isNumber(num.get(i))) {
                        isNumber = false;
                        break;
                    }
                    sapHelperString.append(num.get(i));
                    sapHelperString.append(" / ");
                }
                // The length check skips the deletion when nothing was appended, which happens
                // when the first item is non-numeric.
                if (sapHelperString.length() > 1) {
                    int toDeleteIndex = sapHelperString.lastIndexOf("/");
                    sapHelperString.deleteCharAt(toDeleteIndex);
                }
                if (isNumber) {
                    contentString = sapHelperString.toString();
                    xxStr = String.format("今日限行  %s", contentString);
                    SpannableHelper bHelper = new SpannableHelper(xxStr);
                    // The joined digits are passed at 15sp and the slash separately at 12sp, both
                    // marked bold, so the separators are given a smaller size than the digits.
                    bHelper.partTextSize(contentString, ScreenUtils.sp2px(context, 15)).partTextViewBold(contentString);
                    String andStr = "/";
                    bHelper.partTextSize(andStr, ScreenUtils.sp2px(context, 12)).partTextViewBold(andStr);
                    limitLL.setText(bHelper);

                } else {
                    // When a non-numeric item is found, only the first item is shown, at 14sp, and
                    // any partial join is discarded.
                    contentString = num.get(0);
                    xxStr = String.format("今日限行  %s", contentString);
                    SpannableHelper bHelper = new SpannableHelper(xxStr);
                    bHelper.partTextSize(contentString, ScreenUtils.sp2px(context, 14)).partTextViewBold(contentString);
                    limitLL.setText(bHelper);
                }
                break;
        }
    }

    /**
     * Shows the verification text for statuses 0, 1 and 3, or a level badge for status 2. Levels 1
     * to 3 select matching badges, and any other level falls back to the level-1 badge. Any
     * unknown status hides both views.
     */
    public void setVerifyStatus(int status, int level) {
        switch (status) {
            case 0: // 未认证
                verifyStatusIv.setVisibility(GONE);
                verifyStatusTv.setVisibility(VISIBLE);
                verifyStatusTv.setText("申请认证");
                break;
            case 1: // 认证中
                verifyStatusIv.setVisibility(GONE);
                verifyStatusTv.setVisibility(VISIBLE);
                verifyStatusTv.setText("认证中...");
                break;
            case 2: // 认证
                verifyStatusIv.setVisibility(VISIBLE);
                verifyStatusTv.setVisibility(GONE);

                switch (level) {
                    case 1:
                        verifyStatusIv.setImageResource(R.drawable.usericon_sv1);
                        break;
                    case 2:
                        verifyStatusIv.setImageResource(R.drawable.usericon_sv2);
                        break;
                    case 3:
                        verifyStatusIv.setImageResource(R.drawable.usericon_sv3);
                        break;
                    default:
                        verifyStatusIv.setImageResource(R.drawable.usericon_sv1);
                        break;
                }
                break;
            case 3: // 认证失败 重新认证
                verifyStatusIv.setVisibility(GONE);
                verifyStatusTv.setVisibility(VISIBLE);
                verifyStatusTv.setText("重新认证");
                break;
            default:
                verifyStatusIv.setVisibility(GONE);
                verifyStatusTv.setVisibility(GONE);
                break;
        }

    }


    /**
     * Uses myCarEntity and allData, so it expects setData to have stored them first.
     */
    public void setCarCodeAndValuation(String price) {
        String carNum = myCarEntity.getCarnumber();
        // An empty plate shows a placeholder in carCodeTv and hides carCodeTv1.
        if (TextUtils.isEmpty(carNum)) {
            carNum = "未知车牌";
            carCodeTv1.setVisibility(View.GONE);
            carCodeTv.setText(carNum);
        } else {
            carCodeTv1.setVisibility(VISIBLE);
            // The plate is split at the index returned by findLastChineseCharacter. For example,
            // if it returns 1 for a seven-character plate, carCodeTv shows the first character and
            // carCodeTv1 shows the other six.
            int areaIndex = StringUtil.findLastChineseCharacter(carNum);
            String area = carNum.substring(0, areaIndex);
            carCodeTv.setText(area);
            carCodeTv1.setText(carNum.substring(areaIndex, carNum.length()));
        }
        // The valuation button appears only with a non-empty appraisement URL. The URL is stored
        // as the view's tag so that onValuationClicker can read it back.
        if (TextUtils.isEmpty(allData.getAppraisementurl())) {
            carValuationTv.setVisibility(GONE);
        } else {
            carValuationTv.setText("估值");
            carValuationTv.setTag(allData.getAppraisementurl());
            carValuationTv.setVisibility(VISIBLE);
            carValuationTv.setOnClickListener(onValuationClicker);
        }
    }

    /**
     * Takes effect on the next setMode(MODE_CLICK_REFRESH) call, not on a retry panel that is
     * already showing.
     */
    public void setClickRefreshListener(View.OnClickListener clickRefreshListener) {
        this.clickRefreshListener = clickRefreshListener;
    }

    /**
     * Arms or disarms the one-shot jump to the add-car page that the next setMode(MODE_ADD) will
     * perform.
     */
    public void setDefaultCarAutoJumpSwitch(boolean defaultCarAutoJumpSwitch) {
        this.defaultCarAutoJumpSwitch = defaultCarAutoJumpSwitch;
    }

    /**
     * Posts the add-car entry event with the given source id as its first parameter.
     */
    public void analyticsClickPvParamsDiscoveryHomepageAddCar(String sourceid) {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("sourceid", sourceid, 1);
        UmsAnalytics.postEventWithParams("owner_lover_add_car_tab", params);
    }

    /**
     * Posts a car-item event with the item's title and position as its two parameters.
     */
    public void analyticsClickPvParamsMycarDownItem(String title, int position) {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("objectid", title, 1);
        params.put("position", String.valueOf(position), 2);
        UmsAnalytics.postEventWithParams("discovery_my_car_down", params);
    }

    /**
     * Posts the valuation click event; it is called from onValuationClicker after that listener
     * opens the page.
     */
    public void analyticsClickPvParamsValuation() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("discovery_service_page_assess", params);
    }

    /**
     * Posts the traffic-restriction event; it is called from onLimiteClik only when it opens the
     * traffic page, not when it shows the location dialog.
     */
    public void analyticsClickPvParamsLimit() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("discovery_traffic_restriction_warn", params);
    }
}
