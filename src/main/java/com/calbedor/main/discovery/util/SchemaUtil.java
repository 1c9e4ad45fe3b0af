package com.calbedor.main.discovery.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.IntentHelper;

import java.net.URLDecoder;

public class SchemaUtil {
    /**
     * Delegates with a null entryType, so the full overload leaves the entryType parameter out of
     * the link.
     */
    public static void startArticlePageActivity(Context context, String newsid, String newstype,
            String pvid, String updatetime, String serializeOrder, String articlefromtype) {
        startArticlePageActivity(context, newsid, newstype, pvid, updatetime, serializeOrder, articlefromtype, null);
    }

    public static void startArticlePageActivity(Context context, String newsid, String newstype, String pvid,
            String updatetime, String serializeOrder, String articlefromtype, String entryType) {
        // A null context returns at once and builds nothing; the checks further down only decide
        // which optional parameters appear.
        if (context != null) {
            // newsid and articlefromtype are always appended, even when empty, and ahead of the
            // conditional ones, so they always come first in the query.
            Uri.Builder build = Uri.parse("autohome://article/articledetail").buildUpon().appendQueryParameter("newsid", newsid).appendQueryParameter("articlefromtype", articlefromtype);

            // An empty or null newstype is sent as "0", so the target page always receives a type:
            // newstype "" gives newstype=0.
            build.appendQueryParameter("newstype", TextUtils.isEmpty(newstype) ? "0" : newstype);

            // Optional values are appended only when non-empty, so an empty string leaves the key
            // out entirely rather than sending "key=".
            if (!TextUtils.isEmpty(updatetime)) {
                build.appendQueryParameter("updatetime", updatetime);
            }
            if (!TextUtils.isEmpty(pvid)) {
                build.appendQueryParameter("pvid", pvid);
            }
            if (!TextUtils.isEmpty(serializeOrder)) {
                // The caller's serializeOrder is sent under the plural key serializeorders.
                build.appendQueryParameter("serializeorders", serializeOrder);
            }
            // moduleid is always the fixed value "1" on article links built by this method.
            build.appendQueryParameter("moduleid", "1");
            if (!TextUtils.isEmpty(entryType)) {
                build.appendQueryParameter("entryType", entryType);
            }
            Uri uri = build.build();
            Intent intent = new Intent();
            intent.setData(uri);
            // Unlike the video and articleplatform methods, this one sets no intent flags and
            // never asks for a result.
            IntentHelper.startActivity(context, intent);
        }
    }

    /**
     * Builds the third-party article link. Unlike startArticlePageActivity, it does not check the
     * context for null and sends neither newstype nor moduleid.
     */
    public static void startThirdPartyPageAcitivty(Context context, String newsid, String pvid, String updatetime, String articlefromtype) {

        Uri.Builder build = Uri.parse("autohome://article/thirdpartydetail").buildUpon().appendQueryParameter("newsid", newsid).appendQueryParameter("articlefromtype", articlefromtype);

        if (!TextUtils.isEmpty(updatetime)) {
            build.appendQueryParameter("updatetime", updatetime);
        }
        if (!TextUtils.isEmpty(pvid)) {
            build.appendQueryParameter("pvid", pvid);
        }
        Uri uri = build.build();
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context, intent);
    }

    public static void startVideoPageActivity(Context context, String newsId, int isVideo,
            String sessionId, String seriesId, String videofrom, String pvid, boolean isScrollToComment, String seriesids,int requestCode) {
        // Passes an empty continueType, which the full overload still appends, as an empty
        // continueType= parameter.
        startVideoPageActivity(context, newsId, isVideo, sessionId, seriesId, videofrom, pvid, isScrollToComment, "",seriesids,requestCode);
    }

    /**
     * Opens the video page with continueType "0".
     */
    public static void startVideoPageActivityWithVideo(Context context, String newsId,
            int isVideo, String sessionId, String seriesId, String videofrom, String pvid, boolean isScrollToComment, String seriesids,int requestCode) {
        startVideoPageActivity(context, newsId, isVideo, sessionId, seriesId, videofrom, pvid, isScrollToComment, "0",seriesids,requestCode);
    }

    /**
     * @param isVideo passed on as the "mediatype" parameter
     * @param requestCode -1 to start without waiting for a result
     */
    public static void startVideoPageActivity(Context context, String newsId, int isVideo,
            String sessionId, String seriesId,
                                              String videofrom, String pvid, boolean isScrollToComment, String continueType , String seriesids,int requestCode) {
        if (context != null) {
            // newsid, seriesid, videofrom, sessionid and seriesids are appended in this order
            // whatever their content, with no emptiness checks.
            Uri.Builder builder = Uri.parse("autohome://article/videodetail").buildUpon()
                    .appendQueryParameter("newsid", newsId)
                    .appendQueryParameter("seriesid", seriesId)
                    .appendQueryParameter("videofrom", videofrom)
                    .appendQueryParameter("sessionid", sessionId)
                    .appendQueryParameter("seriesids", seriesids)
                    ;
            // The boolean becomes "1" or "0", so the receiver reads a numeric flag rather than
            // "true" or "false".
            builder.appendQueryParameter("scrollToComment",
                    isScrollToComment ? "1" : "0");
            if (!TextUtils.isEmpty(pvid)) {
                builder.appendQueryParameter("pvid", pvid);
            }
            // Unlike pvid, continueType is always present: a null or empty value is sent as an
            // empty string, giving continueType=.
            builder.appendQueryParameter("continueType",
                    TextUtils.isEmpty(continueType) ? "" : continueType);
            // Concatenating with "" turns the int into its decimal text, so isVideo 1 gives
            // mediatype=1.
            builder.appendQueryParameter("mediatype", "" + isVideo);
            Uri uri  = builder.build();
            Intent intent = new Intent();
            intent.setData(uri);

            // An Application context has no task of its own, so the started page must go into a
            // new task.
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A result is requested only when requestCode is not -1 and the context is an
            // Activity. An Application context with requestCode 5, for example, falls through to a
            // plain start.
            if(requestCode != -1 && context instanceof Activity){
                IntentHelper.startActivityForResult((Activity) context,intent,requestCode);
            } else {
                IntentHelper.startActivity(context,intent);
            }
        }
    }

    /**
     * Every value is appended, including null or empty ones, and the two ints become text: newsId
     * 42 gives newsid=42. The intent also carries ACTION_VIEW, unlike the data-only intents built
     * elsewhere in this class.
     */
    public static void startPictureTextPageActivity(Context context, int newsId,
            String newsurl, String title, String publishtime, int newsType, String replycount) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "autohome://article/pictextdetail").buildUpon().appendQueryParameter("newsid", ""
                + newsId).appendQueryParameter("indexdetail", newsurl).appendQueryParameter("title",
                        title).appendQueryParameter("publishtime", publishtime).appendQueryParameter(
                                "newstype", "" + newsType).appendQueryParameter("replycount", replycount).build());
        IntentHelper.startActivity(context,intent);
    }


    /**
     * Shares its launch logic with the short, video and audio variants below; only the base path
     * and the parameter set differ.
     */
    public static void startULongArticlePageActivity(Context context, String newsid, String showcommentlist, String fromsource, String pvid,int requestCode) {
        // A null or empty pvid becomes "", so pvid= is always present in the link.
        pvid = TextUtils.isEmpty(pvid)?"":pvid;
        // showcommentlist is passed unchanged as the autoscrolltocomment value.
        Uri uri = Uri.parse("autohome://articleplatform/detail/long").buildUpon().appendQueryParameter("newsid", newsid).appendQueryParameter("autoscrolltocomment", showcommentlist).appendQueryParameter("fromsource", fromsource).appendQueryParameter("pvid", pvid).build();
        Intent intent = new Intent();
        intent.setData(uri);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(requestCode != -1 && context instanceof Activity){
            IntentHelper.startActivityForResult((Activity) context,intent,requestCode);
        } else {
            IntentHelper.startActivity(context,intent);
        }
    }

    public static void startUShortArticlePageActivity(Context context, String newsid, String showcommentlist, String fromsource, String pvid,int requestCode) {
        // Same normalization as in the long-article method: a null or empty pvid is sent as an
        // empty value, never omitted.
        pvid = TextUtils.isEmpty(pvid)?"":pvid;
        Uri uri = Uri.parse("autohome://articleplatform/detail/short").buildUpon().appendQueryParameter("newsid", newsid).appendQueryParameter("autoscrolltocomment", showcommentlist).appendQueryParameter("fromsource", fromsource).appendQueryParameter("pvid", pvid).build();
        Intent intent = new Intent();
        intent.setData(uri);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(requestCode != -1 && context instanceof Activity){
            IntentHelper.startActivityForResult((Activity) context,intent,requestCode);
        } else {
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * continuetype is an int here and is turned into text with String.valueOf, unlike the String
     * continueType of startVideoPageActivity.
     */
    public static void startUVideoActivity(Context context, String newsid, String showcommentlist, String fromsource, String pvid, int continuetype, boolean isQuite,int requestCode) {
        pvid = TextUtils.isEmpty(pvid)?"":pvid;
        // videoid is always sent empty and isthreeplugin is always "0"; isQuite becomes isquiet=1
        // or isquiet=0.
        Uri uri = Uri.parse("autohome://articleplatform/detail/video").buildUpon().
                appendQueryParameter("newsid", newsid).
                appendQueryParameter("videoid", "").
                appendQueryParameter("autoscrolltocomment", showcommentlist).
                appendQueryParameter("isquiet", isQuite ? "1" : "0").
                appendQueryParameter("fromsource", fromsource).
                appendQueryParameter("continuetype", String.valueOf(continuetype)).
                appendQueryParameter("pvid", pvid).
                appendQueryParameter("isthreeplugin", "0").
                build();
        Intent intent = new Intent();
        intent.setData(uri);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Follows the same rule as the other result-capable methods: requestCode -1 or a
        // non-Activity context means a plain start.
        if(requestCode != -1 && context instanceof Activity){
            IntentHelper.startActivityForResult((Activity) context,intent,requestCode);
        } else {
            IntentHelper.startActivity(context,intent);
        }
    }

    public static void startUAudioPageActivity(Context context, String newsid, String
            showcommentlist, String fromsource, String pvid,int requestCode) {
        // As in the sibling methods, an empty or null pvid is replaced by "" so the key is still
        // sent.
        pvid = TextUtils.isEmpty(pvid)?"":pvid;
        Uri uri = Uri.parse("autohome://articleplatform/detail/audio").buildUpon().appendQueryParameter
                ("newsid", newsid).appendQueryParameter("autoscrolltocomment", showcommentlist)
                .appendQueryParameter("fromsource", fromsource).appendQueryParameter
                ("pvid", pvid).build();
        Intent intent = new Intent();
        intent.setData(uri);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(requestCode != -1 && context instanceof Activity){
            IntentHelper.startActivityForResult((Activity) context,intent,requestCode);
        } else {
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * Opens the page addressed by the given scheme, e.g. autohome://article/articledetail?newsid=123
     * @param scheme
     * @param context
     */
    public static void startSchemeActivity(String scheme,Context context) {
        // Unlike startSchemeActivityForResult, neither the scheme nor the context is checked
        // before use.
        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent();
        intent.setData(uri);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentHelper.startActivity(context,intent);
    }

    /**
     * A result is only requested when the context is an Activity; any other non-null context
     * starts the page without a result.
     */
    public static void startSchemeActivityForResult(Context context,String scheme, int requestCode) {
        // A null context or an empty scheme returns without starting anything. Unlike the other
        // result methods, requestCode -1 gets no special handling and is passed to
        // startActivityForResult as given.
        if (context != null && !TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The NEW_TASK flag set just above applies when the context is an Application, which
            // starts the page without a result.
            if (context instanceof Activity) {
                IntentHelper.startActivityForResult((Activity)context,intent,requestCode);
            } else {
                IntentHelper.startActivity(context,intent);
            }
        }
    }

    public static void startLiveVideoPageActivity(Context context,String roomId) {
        if (context != null) {
            // roomId is appended as given; no flags are set and no result is requested.
            Uri uri = Uri.parse("autohome://liveshow/liveshowdetail").buildUpon().appendQueryParameter("roomid", roomId).build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    public static void startSearchActivity(Context context, int animationType,
            String recommendWord, int searchtype) {
        if (context != null) {
            // animationType and searchtype become their decimal text (searchtype 2 gives
            // searchtype=2), while recommendWord is appended unchecked.
            Uri uri = Uri.parse("autohome://search/home").buildUpon()
                    .appendQueryParameter("animationtype", "" + animationType)
                    .appendQueryParameter("recommendword", recommendWord)
                    .appendQueryParameter("searchtype", "" + searchtype)
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * Koubei Detail Page
     * @param context
     * @param seriesId
     * @param seriesName
     * @param specId
     * @param specName
     * @param koubeiid
     * @param pvId
     * @param from
     */
    public static void startKoubeiDetailActivity(Context context, String seriesId,
            String seriesName, String specId, String specName, String koubeiid, String pvId, String from) {
        // Only pvid is normalized to empty. The other arguments are appended as given, and the
        // intent carries ACTION_VIEW.
        Uri uri = Uri
                .parse("autohome://reputation/reputationdetail")
                .buildUpon()
                .appendQueryParameter("seriesid", seriesId)
                .appendQueryParameter("seriesname", seriesName)
                .appendQueryParameter("specid", specId)
                .appendQueryParameter("specname", specName)
                .appendQueryParameter("koubeiid", koubeiid)
                .appendQueryParameter("pvid", TextUtils.isEmpty(pvId) ? "" : pvId)
                .appendQueryParameter("from", from)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * Series Main Page
     * @param context
     * @param seriesid
     * @param seriesname
     */
    public static void startSeriesDetailActivity(Context context, String seriesid, String seriesname) {
        if (context != null) {
            Uri uri = Uri.parse("autohome://car/seriesmain")
                    .buildUpon().appendQueryParameter("seriesid", seriesid)
                    .appendQueryParameter("seriesname", seriesname)
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);

            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * Spec Main Page
     * @param context
     * @param seriesId
     * @param seriesName
     * @param specId
     * @param specName
     */
    public static void startSpecMainActivity(Context context, String seriesId,
            String seriesName, String specId, String specName) {
        // Has no context null check, unlike startSeriesDetailActivity.
        Uri uri = Uri.parse("autohome://car/specmain").buildUpon()
                .appendQueryParameter("seriesid", seriesId)
                .appendQueryParameter("seriesname", seriesName)
                .appendQueryParameter("specid", specId)
                .appendQueryParameter("specname", specName)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * Config Detail Page
     * @param context
     * @param seriesId
     * @param seriesName
     * @param specId
     * @param specName
     * @param from
     */
    public static void startSpecConfigActivity(Context context, String seriesId, String seriesName, String specId, String specName, String from) {
        Uri uri = Uri.parse("autohome://car/specconfig")
                .buildUpon().appendQueryParameter("seriesid", seriesId)
                .appendQueryParameter("seriesname", seriesName)
                .appendQueryParameter("specid", specId)
                .appendQueryParameter("specname", specName)
                .appendQueryParameter("from", from)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentHelper.startActivity(context, intent);
    }

    public static void startCarsContrastActivity(Context context,Uri uri) {
        // uri must be non-null because toString() is called on it; a URI whose text is empty is
        // not started.
        if (context != null && !TextUtils.isEmpty(uri.toString())) {
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    public static void startCarPictureViewActivity(Context context, String title,
            String seriesId, String specId, String picImgId) {
        // carType is always the fixed value "4"; title, seriesid, specid and picimgid are appended
        // as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "autohome://car/caralbum").buildUpon().appendQueryParameter("title", title)
                .appendQueryParameter("seriesid", seriesId)
                .appendQueryParameter("specid", specId)
                .appendQueryParameter("picimgid", picImgId)
                .appendQueryParameter("carType", "4")
                .build());
        IntentHelper.startActivity(context,intent);
    }

    /**
     *
     * @param context
     * @param seriesId
     * @param seriesName
     * @param specId
     * @param specName
     * @param dealerId
     * @param inquiryType
     * @param from  statistical channel
     */
    public static void startSaleInquiryActivity(Context context, String seriesId, String seriesName,
                                                String specId, String specName, String dealerId, String inquiryType, String from) {
        if (context != null) {
            // The from argument is sent under the key inquiryfrom, not from.
            Uri uri = Uri.parse("autohome://car/asklowprice")
                    .buildUpon().appendQueryParameter("seriesid", seriesId)
                    .appendQueryParameter("seriesname", seriesName)
                    .appendQueryParameter("specid", specId)
                    .appendQueryParameter("specname", specName)
                    .appendQueryParameter("dealerid", dealerId)
                    .appendQueryParameter("inquirytype", inquiryType)
                    .appendQueryParameter("inquiryfrom", from)
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     *
     * @param context
     * @param authorEditId id
     * @param authorUserId userId
     * @param fromType type
     */
    public static void startAuthorDetailActivity(Context context,String authorEditId, String authorUserId, int fromType) {

        if (context != null) {
            // authorEditId is sent under the key uid, and fromType as its decimal text.
            Uri uri = Uri.parse("autohome://article/authordetail").buildUpon()
            .appendQueryParameter("uid", authorEditId)
            .appendQueryParameter("authoruserid", authorUserId)
            .appendQueryParameter("fromtype", "" + fromType)
            .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     *
     * @param context
     * @param url
     */
    public static void startInsideBrowserActivity(Context context,String url,Boolean showShareBtn) {
            // String.valueOf on the Boolean yields "true" or "false", or "null" when the Boolean
            // itself is null. The base path ends in a slash, so the query follows
            // "insidebrowser/".
            Uri uri = Uri.parse("autohome://insidebrowser/").buildUpon()
                    .appendQueryParameter("url", url)
                    .appendQueryParameter("showsharebtn", String.valueOf(showShareBtn))
                    .build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
    }

    /**
     * Handle schema url in different situation.
     * The scheme is URL-decoded before it is opened.
     * @param context
     * @param url
     */
    public static void handleSchemaInvoke(Context context,String url){
        // url must be non-null. A url that starts with "insidebrowser" goes to the in-app browser,
        // and anything else becomes a view intent. replace removes every "insidebrowser:" in the
        // string, not only the prefix, before the rest is decoded, so "insidebrowser:a%2Fb"
        // becomes "a/b".
        if(url.startsWith("insidebrowser")){
            url = url.replace("insidebrowser:","");
            url = getUrlDecode(url);
            // An empty result, which getUrlDecode also returns when decoding fails, means nothing
            // is opened.
            if(!TextUtils.isEmpty(url)){
                CommBrowserActivity.invoke(context, url);
            }
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The whole url is decoded before parsing, so "x%3Fy%3D1" is parsed as "x?y=1" and its
            // query becomes real parameters.
            intent.setData(Uri.parse(getUrlDecode(url)));
            IntentHelper.startActivity(context,intent);
        }
    }

    /*
     * Like handleSchemaInvoke, but non-browser schemes are opened without decoding.
     */
    public static void handleSchemaInvoke2(Context context,String url){
        // Routes the same way as handleSchemaInvoke; only the non-browser branch differs.
        if(url.startsWith("insidebrowser")){
            url = url.replace("insidebrowser:","");
            url = getUrlDecode(url);
            if(!TextUtils.isEmpty(url)){
                CommBrowserActivity.invoke(context, url);
            }
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The url is parsed as given, so any percent-escapes stay encoded in the URI.
            intent.setData(Uri.parse(url));
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * Decodes as UTF-8, and URLDecoder also turns '+' into a space, so "a+b%21" becomes "a b!".
     * Any exception, from a malformed escape such as a lone "%" or from a null input, is printed
     * and "" is returned instead.
     */
    private static String getUrlDecode(String urlFrom)
    {
        String url = "";
        try
        {
            url = URLDecoder.decode(urlFrom,"UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return url;
    }

    public static void invokeLogin(Context context) {
        // The login link has a fixed path with no parameters, and no flags are set on the intent.
        Uri uri = Uri.parse("autohome://login/login");
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.startActivity(context,intent);
    }

    public static void startActivity(Context context,String scheme) {
        // A null context or an empty scheme does nothing; otherwise the scheme is started as a
        // data-only intent without flags.
        if (context != null && !TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(context,intent);
        }
    }

    public static void startBulletinPageActivity(Context context, int newsid, int newsstate, String pvid) {
        if (context != null) {
            Uri uri = Uri.parse("rn://News_ArticleRN/bulletindetail").buildUpon()
                    .appendQueryParameter("newsid", String.valueOf(newsid))
                    .appendQueryParameter("newsstate", String.valueOf(newsstate))
                    .build();

            startRNBrowser(context, uri.toString());
        }
    }

    public static void startSmallVideoLocation(Activity activity, String jsonStr,int requestCode) {
        if (activity != null) {
            Uri uri = Uri.parse("rn://News_ArticleRN/acloactionlist").buildUpon()
                    .appendQueryParameter("loinfo",jsonStr)
                    .build();
            // Passing true adds animationtype=1 to the wrapper link, and the page is started for
            // requestCode.
            startRNBrowser(activity, uri.toString(),requestCode,true);
        }
    }

    public static void startSmallVideoTopic(Activity activity, int requestCode) {
        if (activity != null) {
            Uri uri = Uri.parse("rn://News_ArticleRN/acpublishtopiclist").buildUpon()
                    .build();
            startRNBrowser(activity, uri.toString(),requestCode,true);
        }
    }

    /**
     * Overload resolution picks this two-argument version by argument count; it wraps the link and
     * starts it without a result.
     */
    private static void startRNBrowser(Context context, String url){
        if(context != null){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://rninsidebrowser").buildUpon()
                    .appendQueryParameter("url",url).build());
            IntentHelper.startActivity(context,intent);
        }
    }

    /**
     * isSmallVideoRelease only adds animationtype=1; both branches otherwise build the same
     * wrapper link, and this overload always starts for a result.
     */
    private static void startRNBrowser(Activity activity, String url,int requestCode,boolean isSmallVideoRelease) {
        if (activity != null) {
            Intent intent ;
            if (isSmallVideoRelease){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://rninsidebrowser").buildUpon()
                        .appendQueryParameter("url", url)
                        .appendQueryParameter("animationtype", "1")
                        .build());
            }else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://rninsidebrowser").buildUpon()
                        .appendQueryParameter("url",url).build());
            }
            IntentHelper.startActivityForResult(activity,intent, requestCode);
        }
    }

    public static void invokeActivity(Context context, String url){
        if(context != null && !TextUtils.isEmpty(url)){
            // startsWith("http") matches both http and https links, and any other string with that
            // prefix. Those go to CommBrowserActivity; everything else becomes an ACTION_VIEW
            // intent for IntentHelper.invokeActivity.
            if(url.startsWith("http")){
                CommBrowserActivity.invoke(context, url);
            }else{
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                IntentHelper.invokeActivity(context,intent);
            }
        }
    }

    public static void invokeActivityForResult(Activity context, String url, int requestCode) {
        // A null activity or empty url does nothing. There is no http routing here, so web links
        // are also sent as view intents.
        if(context != null && !TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            IntentHelper.invokeActivityForResult(context,intent,requestCode);
        }

    }
}
