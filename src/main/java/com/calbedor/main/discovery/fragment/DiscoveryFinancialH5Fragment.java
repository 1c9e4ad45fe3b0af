/*
 * Shows a financial H5 page in a progress-tracking WebView inside DiscoveryActivity. initViews
 * configures the WebView, and its user agent carries version, network and location data, encrypted
 * through SecretImpl. CommonWebViewClient tracks load and error state, and the error layout
 * retries the same URL. The page reaches the app through the "controller" bridge, which reports
 * its pager rectangle to a touch listener, and through login and open-page callbacks.
 * onActivityResult handles login results (request code 1239) and city picks made from the
 * navigation bar, then notifies the page and updates the bar text.
 */
package com.calbedor.main.discovery.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calbedor.commonlib.tools.DES3Utils;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.tools.StringHelper;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.DiscoveryActivity;
import com.calbedor.main.discovery.activity.LocProvinceActivity;
import com.calbedor.main.discovery.bean.CityEntity;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.business.ui.commonbrowser.fragment.CommonBrowserFragment;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.WebLoadProgressHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.AHLoadProgressWebView;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.utils.SysUtil;
import com.calbedor.webview.listener.WebViewInsidebrowserListener;
import com.calbedor.webview.listener.WebViewLoginListener;
import com.calbedor.webview.view.AHWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFinancialH5Fragment extends BaseFragment implements WebViewInsidebrowserListener, WebViewLoginListener {
    /**
     * Keys read from the login request map, the two accepted callback types, and the last received
     * values; the values are static, so they are shared by every instance of this fragment.
     */
    private final static class Built_Constant {
        public final static String CALL_BACK_TYPE = "callbacktype";
        public final static String CALL_BACK = "callback";
        //refresh | js
        public final static String REFRESH = "refresh";
        public final static String JS = "js";
        /**
         * Written by loginOperal and read by onActivityResult after login returns; they keep the
         * last request until the next one overwrites them.
         */
        public static String CALL_BACK_TYPE_VALUE = "";
        public static String CALL_BACK_VALUE = "";
    }

    private static final String UA_VERSION = "1.0";
    private AHLoadProgressWebView mBrowserWebView;
    /**
     * Stays null until the page calls getH5ViewPagerInfo; until then the touch listener leaves
     * parent interception alone.
     */
    private PagerDesc mPagerDesc;

    private View mMainView;
    private String pid = "";
    private String cityid = "";
    private String cityname = "";
    private int userId = 0;

    private Activity mActivity;
    private CommonBrowserFragment.SecretInterface mSecretInterface;

    /**
     * An empty value means the default URL is used, both by loadUrl() and by the error layout
     * retry.
     */
    private String mLoadUrl = "";
    private String mDefaultLoadUrl = "https://m.j.calbedor.com.cn/";
    private boolean isLoadError = false;
    /**
     * Set by onPageFinished and never cleared here, so loadUrl() loads at most until a page has
     * finished once, failed or not.
     */
    private boolean isLoaded = false;

    /**
     * A longer name is cut for the navigation bar, e.g. a six-character name keeps its first four
     * characters.
     */
    private final static int MAX_CITYNAME_LENGHT = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        userId = UmsAnalytics.getUserId();
        // Location values are captured once here; initViews, run later from onCreateView, shows
        // cityname in the navigation bar.
        cityname = LocationHelper.getInstance().getCurrentCityName();
        cityid = LocationHelper.getInstance().getCurrentCityId();
        pid = LocationHelper.getInstance().getCurrentProvinceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.discovery_main_financial_h5,
                null);
        mErrorLayout = (AHErrorLayout) mMainView
                .findViewById(R.id.errorLayout);
        // The error layout must be assigned before initViews, which installs its retry click
        // listener.
        mErrorLayout.setNoLoadingAnim(true);
        initViews();

        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Page-view parameters exist only from here on; earlier setMenuVisibility calls skip the
        // page-view record.
        initPvParam();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // setMenuVisibility can run before onActivityCreated, when mPvParams is still null.
        if (mPvParams != null) {
            addPvForMenuVisible(mPvParams);
        }

        if (isMenuVisable()) {
            UMengHelper.addUMengCount("discovery_financial_page", "discovery_financial_page");
        }

    }

    @Override
    public void onSkinChangedFragment() {

    }

    private void initPvParam() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        mPvParams = params;
        setPvLabel("discovery_financial_page");
    }

    /**
     * 加载H5数据
     */
    public void loadUrl() {
        // Does nothing before onCreateView has found the WebView, or after any page has finished
        // loading.
        if (mBrowserWebView != null && !isLoaded) {
            if (TextUtils.isEmpty(mLoadUrl)) {
                mLoadUrl = mDefaultLoadUrl;
            }
            mBrowserWebView.loadUrl(mLoadUrl);
        }
    }

    /**
     * 初始化页面数据
     */
    @SuppressWarnings({"deprecation", "HardwareIds"})
    private void initViews() {
        mBrowserWebView = (AHLoadProgressWebView) mMainView.findViewById(R.id.discovery_main_financial_h5_webview);

        // The screen density in metric converts the pager coordinates the page reports into
        // physical pixels in the touch listener.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        ((DiscoveryActivity) getActivity()).mAHCommonNavigationBar.setRightText(cityname);
        ((DiscoveryActivity) getActivity()).mAHCommonNavigationBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this fragment as the result target so that the chosen CityEntity arrives
                // in onActivityResult.
                LocProvinceActivity.invoke(getActivity(), DiscoveryFinancialH5Fragment.this, false, true, true, false);
            }
        });

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying goes straight to the WebView and so bypasses the isLoaded check in
                // loadUrl().
                mErrorLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mLoadUrl)) {
                    mLoadUrl = mDefaultLoadUrl;
                }
                mBrowserWebView.loadUrl(mLoadUrl);
            }
        });

        if (mBrowserWebView != null) {
            CommonWebViewClient mCommonWebViewClient = new CommonWebViewClient(mBrowserWebView);
            mCommonWebViewClient.setLoginListener(this);
            mCommonWebViewClient.setInsidebrowserListener(this);
            mBrowserWebView.setWebViewClient(mCommonWebViewClient);

            WebSettings mWebSettings = mBrowserWebView.getSettings();
            // Must be assigned before getAppinfoValue runs below, because the encrypted location
            // block is added only when mSecretInterface is non-null.
            mSecretInterface = new SecretImpl();

            // The existing user agent gets three space-separated name/version tokens: the version
            // code, the lowercased network mode, and the encoded app info string.
            StringBuilder userAgent = new StringBuilder(mWebSettings.getUserAgentString());
            userAgent.append(" ").append("auto_android").append("/").append(SysUtil.getVersionCode());
            userAgent.append(" ").append("nettype").append("/").append(DeviceHelper.getNetWorkMode().toLowerCase());
            userAgent.append(" ").append("autohomeapp").append("/").append(getAppinfoValue());
            mWebSettings.setUserAgentString(userAgent.toString());
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDefaultTextEncodingName("UTF-8");
            mWebSettings.setAppCacheEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setSupportZoom(true);

            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setDatabaseEnabled(true);
            // The geolocation database lives in the app's private "database" directory.
            String mDbDir = mActivity.getDir("database",
                    Context.MODE_PRIVATE).getPath();
            mWebSettings.setGeolocationDatabasePath(mDbDir);
            mWebSettings.setGeolocationEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setDisplayZoomControls(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // Converts 50 dp to pixels with rounding; at density 3.0 this gives (int)(150 + 0.5) =
            // 150.
            int topLayoutHeight = (int) (50 * getResources()
                    .getDisplayMetrics().density + 0.5f);

            // Offset from the screen top to where page content starts: status bar plus the 50 dp
            // top bar.
            final int height = ScreenUtils.getStatusBarHeight(getActivity()) + topLayoutHeight;
            mBrowserWebView.addJavascriptInterface(new JSInteration(), "controller");
            mBrowserWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Raw Y is in screen coordinates, matching the screen-based ptop and pbottom
                    // below.
                    final float rawy = event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mPagerDesc != null) {
                                int top = mPagerDesc.top;
                                // Works out to mPagerDesc.bottom.
                                int bottom = top + (mPagerDesc.bottom - mPagerDesc.top);

                                // E.g. pager top 100 at density 3.0 with a 72 px status bar gives
                                // 300 + 72 + 150 = 522 px.
                                int ptop = (int) (top * metric.density) + height;
                                int pbottom = (int) (bottom * metric.density) + height;

                                // keep touches inside the H5 pager from being intercepted by the parent
                                if (rawy > ptop && rawy < pbottom) {
                                    mBrowserWebView.requestDisallowInterceptTouchEvent(true);
                                } else {
                                    mBrowserWebView.requestDisallowInterceptTouchEvent(false);
                                }
                            }

                            break;

                    }
                    // Returning false lets the WebView still handle every touch itself; only the
                    // parent's interception changes.
                    return false;

                }
            });
        }
    }

    /**
     * Reads the platform status_bar_height dimension, returning 0 when the resource id cannot be
     * found.
     */
    public int getHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 拼接UserAgent
     */
    private String getAppinfoValue() {
        // Builds "1.0(auto_android;<client version>;<encrypted block>;<OS release>;<model>" and
        // then URL-encodes the whole string again.
        StringBuilder mSB = new StringBuilder(UA_VERSION);

        mSB.append("(").append("auto_android").append(";");
        mSB.append(AHClientConfig.getInstance().getAhClientVersion()).append(";");

        if (mSecretInterface != null) {
            StringBuilder mOrigSB = new StringBuilder();
            String pid = LocationHelper.getInstance().getChoseProvinceId();
            String cid = LocationHelper.getInstance().getChoseCityId();
            String gpspid = LocationHelper.getInstance().getCurrentProvinceId();
            String gpscid = LocationHelper.getInstance().getCurrentCityId();

            // Empty ids become "0" so the plaintext always has six fields, e.g. "0;0;0;0;<IMEI>;0"
            // when no location is known.
            if (TextUtils.isEmpty(pid)) {
                pid = "0";
            }

            mOrigSB.append(pid).append(";");

            if (TextUtils.isEmpty(cid)) {
                cid = "0";
            }

            mOrigSB.append(cid).append(";");

            if (TextUtils.isEmpty(gpspid)) {
                gpspid = "0";
            }

            mOrigSB.append(gpspid).append(";");

            if (TextUtils.isEmpty(gpscid)) {
                gpscid = "0";
            }

            mOrigSB.append(gpscid).append(";");
            mOrigSB.append(DeviceHelper.getIMEI()).append(";");
            mOrigSB.append("0");
            // The plaintext is sent only in encrypted, URL-safe Base64 form.
            mSB.append(mSecretInterface.secret(mOrigSB.toString())).append(";");
        }

        try {
            // Release and model are encoded here and then again with the whole string, so a model
            // "A B" becomes "A+B" and then "A%2BB".
            mSB.append(URLEncoder.encode(Build.VERSION.RELEASE, "utf-8")).append(";");
            mSB.append(URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String s = mSB.toString();
        String s1 = "";

        try {
            s1 = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Empty when the outer encoding fails.
        return s1;
    }

    private final static class SecretImpl implements CommonBrowserFragment.SecretInterface {
        @Override
        public String secret(String originValue) {
            // The bytes use the platform default charset; a null result from encryption leaves the
            // empty string.
            byte[] originValuebt = DES3Utils.encryptMode(originValue.getBytes());

            String mSecretStr = "";
            if (originValuebt != null) {
                mSecretStr = Base64.encodeToString(originValuebt, Base64.NO_WRAP);
                if (!TextUtils.isEmpty(mSecretStr)) {
                    // Converts to the URL-safe Base64 alphabet with no padding, e.g. "ab+/=="
                    // becomes "ab-_".
                    mSecretStr = mSecretStr.replace("+", "-").replace("/", "_").replace("=", "");
                }
            }
            return mSecretStr;
        }

    }

    @Override
    public void transOperal(String mUrl) {
        // Page links routed as inside-browser requests open in a separate common browser activity.
        CommBrowserActivity.invoke(mActivity, mUrl);
    }

    @Override
    public void loginOperal(Map<String, String> mMap) {
        // Keys missing from the map store null, which matches neither REFRESH nor JS, so a
        // successful login then causes no page action.
        String actiontype = mMap.get(Built_Constant.CALL_BACK_TYPE);
        String callback = mMap.get(Built_Constant.CALL_BACK);

        Built_Constant.CALL_BACK_TYPE_VALUE = actiontype;
        Built_Constant.CALL_BACK_VALUE = callback;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/"));
        // Request code 1239 is matched in onActivityResult to apply the stored callback.
        IntentHelper.startActivityForResult(this, intent, 1239);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("uploadimage", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1239) {
                if (Built_Constant.REFRESH.equals(Built_Constant.CALL_BACK_TYPE_VALUE)) {
                    mBrowserWebView.reload();
                } else if (Built_Constant.JS.equals(Built_Constant.CALL_BACK_TYPE_VALUE)) {
                    // Calls the named page function with no arguments, e.g. callback "onLogin"
                    // runs "javascript:onLogin()".
                    mBrowserWebView.loadUrl("javascript:" + Built_Constant.CALL_BACK_VALUE + "()");
                }
            } else if (requestCode == 1000) {
                if (data == null) {
                    return;
                }

                CityEntity cityEntity = (CityEntity) data.getSerializableExtra("cityEntity");
                if (cityEntity != null) {
                    cityid = cityEntity.getId();
                    JSONObject citySelectedCallBackJSON = null;

                    // -100 is the fallback handed to getInt; getting it back selects the
                    // nationwide branch with fixed label, city 0 and province 0.
                    int cityId = StringHelper.getInt(cityid, -100);

                    if (cityId == -100) {
                        cityname = "全国";
                        cityid = "0";
                        pid = "0";

                        try {
                            // pid and cityid are inserted unquoted, so they must be numeric;
                            // otherwise JSONException leaves the object null and null is sent to
                            // the page.
                            citySelectedCallBackJSON = new JSONObject("{"
                                    + "\"pid\":" + pid + ","
                                    + "\"cityid\":" + cityid + ","
                                    + "\"cityname\": \"" + cityname + "\" }");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mBrowserWebView.invoke("citySelected", citySelectedCallBackJSON, null);
                    } else {
                        pid = cityEntity.getProvinceId();
                        cityid = cityEntity.getId();

                        // City id "0" marks a province-level pick, whose display name comes from
                        // getNameShow instead of getName.
                        if ("0".equals(cityid)) {
                            cityname = cityEntity.getNameShow();
                        } else {
                            cityname = cityEntity.getName();
                        }
                        try {
                            citySelectedCallBackJSON = new JSONObject("{"
                                    + "\"pid\":" + pid + ","
                                    + "\"cityid\":" + cityid + ","
                                    + "\"cityname\": \"" + cityname + "\" }");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mBrowserWebView.invoke("citySelected", citySelectedCallBackJSON, null);
                    }

                    // Truncation happens after the page event, so the page gets the full name
                    // while the bar and the cityname field keep the shortened one.
                    if (getActivity() != null && isAdded() && cityname.length() > MAX_CITYNAME_LENGHT) {
                        cityname = cityname.substring(0, MAX_CITYNAME_LENGHT);
                    }
                    ((DiscoveryActivity) getActivity()).mAHCommonNavigationBar.setRightText(cityname);
                }
            }
        }
    }

    private final class CommonWebViewClient extends AHWebViewClient {
        public CommonWebViewClient(WebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears the error flag and hides the error layout; the helper's
            // callback shows error type 1 if an error was flagged or it reports initiativeFinish.
            isLoadError = false;
            mErrorLayout.setVisibility(View.GONE);
            mBrowserWebView.getWebLoadProgressHelper().onPageStarted(url, false, new WebLoadProgressHelper.Callback() {
                @Override
                public void onCallback(boolean initiativeFinish) {
                    if (isLoadError || initiativeFinish) {
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setErrorType(1);
                        isLoadError = false;
                    }
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is consumed by the progress helper callbacks, which show the error layout
            // and reset the flag.
            isLoadError = true;
            mBrowserWebView.getWebLoadProgressHelper().onReceivedError(failingUrl);
            mBrowserWebView.stopLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Set even after a failed load, which is why later reloads go through the error layout
            // instead of loadUrl().
            isLoaded = true;
            mBrowserWebView.getWebLoadProgressHelper().onPageFinished(new WebLoadProgressHelper.Callback() {
                @Override
                public void onCallback(boolean initiativeFinish) {
                    if (isLoadError || initiativeFinish) {
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setErrorType(1);
                        isLoadError = false;
                    }
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and up, after every finished page, calls the page function
                // setSpecialVersion with 1.
                view.loadUrl("javascript:setSpecialVersion(1)");
            }
        }
    }

    /**
     * Pager rectangle in page coordinates as reported by the page; the touch listener reads only
     * top and bottom.
     */
    class PagerDesc {
        private int top;
        private int bottom;
        private int left;
        private int right;
        private int scrollOffsetY;

        public PagerDesc(int left, int top, int right, int bottom, int scrollOffsetY) {
            this.top = top;
            this.bottom = bottom;
            this.scrollOffsetY = scrollOffsetY;
        }

    }

    public class JSInteration {

        @JavascriptInterface
        public void getH5ViewPagerInfo(int x, int y, int width, int height) {
            // Called from page script; a new object replaces the whole reference, so the touch
            // listener reads a complete rectangle.
            mPagerDesc = new PagerDesc(x, y, x + width, y + height, 0);

            mPagerDesc.toString();
        }

    }

    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

    /**
     * Empty values are ignored and the previous URL is kept; a new URL takes effect only on the
     * next loadUrl() before isLoaded, or on an error retry.
     */
    public void setmLoadUrl(String mLoadUrl) {
        if (!TextUtils.isEmpty(mLoadUrl)) {
            this.mLoadUrl = mLoadUrl;
        }
    }
}
