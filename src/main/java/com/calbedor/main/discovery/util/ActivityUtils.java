/*
 * Static helpers that open video, short-video and immersive-list pages. They do this either by
 * passing entity fields to SchemaUtil or by sending ACTION_VIEW intents on custom-scheme URIs.
 * Most entry points return silently on a null context or entity. Overloads without a request code
 * pass -1. In the immersive-list methods, -1 selects a plain start instead of a start for result.
 */
package com.calbedor.main.discovery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.UVideoEntity;
import com.calbedor.main.discovery.bean.VideoEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.mainlib.common.util.IntentHelper;

/**
 * Activity跳转工具类
 *
 */
public class ActivityUtils {
    /**
     * 打开视频页
     *
     * @param context
     * @param videoEntity
     * @param videofrom
     * @param isShowComment
     */
    public static void startVideoPageActivity(Context context, VideoEntity videoEntity, int videofrom, boolean isShowComment) {
        // A null context or entity is ignored rather than reported.
        if (context == null || videoEntity == null) {
            return;
        }
        // Numeric ids and the source are turned into strings by concatenation. This overload also
        // forwards the entity's session id.
        SchemaUtil.startVideoPageActivity(context, "" + videoEntity.id, videoEntity.mediatype, videoEntity.sessionid, "", "" + videofrom, videoEntity.pvid,
                isShowComment, videoEntity.seriesids, -1);
    }

    public static void startVideoPageActivity(Context context, BaseNewsEntity videoEntity, int videofrom, boolean isShowComment) {
        startVideoPageActivity(context, videoEntity, videofrom, isShowComment, -1);
    }

    /**
     * Unlike the VideoEntity overload, this one passes an empty session id.
     */
    public static void startVideoPageActivity(Context context, BaseNewsEntity videoEntity, int videofrom, boolean isShowComment,int requestCode) {
        if (context == null || videoEntity == null) {
            return;
        }

        // Only VideoEntity and UVideoEntity carry series ids, so any other subtype sends an empty
        // string.
        String seriesids = "";
        if (videoEntity instanceof VideoEntity) {
            seriesids = ((VideoEntity) videoEntity).seriesids;
        } else if (videoEntity instanceof UVideoEntity) {
            seriesids = ((UVideoEntity) videoEntity).seriesids;
        }
        SchemaUtil.startVideoPageActivity(context, "" + videoEntity.id, videoEntity.mediatype, "", "", "" + videofrom, videoEntity.pvid,
                isShowComment, seriesids, requestCode);
    }

    /**
     * @param context
     * @param videoEntity
     * @param videofrom
     * @param isShowComment
     */
    public static void startVideoPageActivityWithVideo(Context context, final VideoEntity videoEntity, int videofrom, boolean isShowComment) {
        startVideoPageActivityWithVideo(context,videoEntity,videofrom,isShowComment,-1);
    }

    public static void startVideoPageActivityWithVideo(Context context, final CardEntity cardEntity, int videofrom, boolean isShowComment) {
        startVideoPageActivityWithVideo(context,cardEntity,videofrom,isShowComment,-1);
    }

    public static void startVideoPageActivityWithVideo(Context context, final VideoEntity videoEntity, int videofrom, boolean isShowComment,int requestCode) {
        if (context == null || videoEntity == null) {
            return;
        }

        String seriesids = videoEntity.seriesids;
        SchemaUtil.startVideoPageActivityWithVideo(context, "" + videoEntity.id, videoEntity.mediatype, videoEntity.sessionid, "", "" + videofrom, videoEntity.pvid, isShowComment,
                seriesids, requestCode);
    }

    /**
     * Cards are opened by their own scheme. videofrom, isShowComment and requestCode are not used,
     * and a card with an empty scheme opens nothing.
     */
    public static void startVideoPageActivityWithVideo(Context context, final CardEntity cardEntity, int videofrom, boolean isShowComment,int requestCode) {
        if (context == null || cardEntity == null) {
            return;
        }

        if(!TextUtils.isEmpty(cardEntity.scheme)) {
            SchemaUtil.startActivity(context, cardEntity.scheme);
        }
    }

    public static void startVideoPageActivity(Context context, int newsId, int videofrom) {
        if (context == null) {
            return;
        }
        // Opens by bare news id, with a fixed media type of 3. No session id, pvid or series ids
        // are sent, and comments are not shown.
        SchemaUtil.startVideoPageActivity(context, "" + newsId, 3, "", "", "" + videofrom, "",
                false, "", -1);
    }

    private static void startNewSmallVideoPlayPage(Context context, int videoType, String indata, int loadmodel,String
            bsid) {
        // appendQueryParameter encodes each value. cachekey is always empty and index is always
        // "0". Because bsid is concatenated with "", a null bsid is sent as the text "null".
        Uri uri = Uri.parse("autohome://article/shortvideolist").buildUpon()
                .appendQueryParameter("source", String.valueOf(videoType))
                .appendQueryParameter("cachekey", "")
                .appendQueryParameter("index", "0")
                .appendQueryParameter("data", indata)
                .appendQueryParameter("loadmodel", "" +loadmodel)
                .appendQueryParameter("bsid", "" +bsid)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentHelper.startActivity(context, intent);
    }

    /**
     * Sends the entity's raw JSON as the data parameter, so indata must be non-null.
     */
    public static void startNewSmallVideoPlayPage(Context context, int videoType, SmallVideoEntity indata, int loadModel, String bsid) {
        ActivityUtils.startNewSmallVideoPlayPage(context, videoType, indata.jsonString, loadModel,bsid);
    }



    public static void startImmersiveVideoListForResult(Activity context, BaseNewsEntity entity, int from, int requestId) {
        // Only video and UVideo entities can open the immersive list. Other entity types return
        // without doing anything.
        if (context == null || entity == null || ((!(entity instanceof VideoEntity)) && (!(entity instanceof UVideoEntity)))) {
            return;
        }
        Uri uri = Uri.parse("autohome://article/immersivepage").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("key_entity_json", entity.jsonString);
        intent.putExtra("key_media_type", entity.mediatype);
        intent.putExtra("key_from", from);
        // -1 means no result is expected. Any other id starts the page for result through
        // IntentHelper, with the id as the request code.
        if (requestId == -1) {
            context.startActivity(intent);
        } else {
            IntentHelper.startActivityForResult(context, intent, requestId);
        }
    }

    /**
     * Like the Activity version, but it also passes the series id as the "seriseid" extra. The
     * result comes back to this fragment's onActivityResult.
     */
    public static void startImmersiveVideoListForResult(Fragment context, BaseNewsEntity entity, int from, int requestId,int seriseId) {
        if (context == null || entity == null || ((!(entity instanceof VideoEntity)) && (!(entity instanceof UVideoEntity)))) {
            return;
        }
        Uri uri = Uri.parse("autohome://article/immersivepage").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("key_entity_json", entity.jsonString);
        intent.putExtra("key_media_type", entity.mediatype);
        intent.putExtra("key_from", from);
        intent.putExtra("seriseid",seriseId);
        if (requestId == -1) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestId);
        }
    }

    /**
     * The same fragment path without the series id extra.
     */
    public static void startImmersiveVideoListForResult(Fragment fragment, BaseNewsEntity entity, int from,
                                                  int requestId) {
        if (fragment == null || entity == null || ((!(entity instanceof VideoEntity)) && (!(entity instanceof UVideoEntity)))) {
            return;
        }
        Uri uri = Uri.parse("autohome://article/immersivepage").buildUpon().build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("key_entity_json", entity.jsonString);
        intent.putExtra("key_media_type", entity.mediatype);
        intent.putExtra("key_from", from);

        if (requestId == -1) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestId);
        }
    }
}
