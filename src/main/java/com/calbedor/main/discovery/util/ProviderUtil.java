/*
 * Wraps calls to data providers in other modules. Each operation puts its arguments as query
 * parameters on a content URI, passes the URI to PluginDataHelper.getData, and reads the JSON text
 * that comes back: a returncode of 0 means success, and queries read their fields under result.
 * Deleting, listing and checking local history use HistoryDb and HistoryCache directly instead.
 * The Async variants run the synchronous work on a new thread and report a boolean through a
 * main-looper Handler built by generateHandler, so OnResponseListener.onResponse runs on the main
 * thread. Parsing failures are caught and come back as false or an empty list rather than as
 * exceptions.
 */
package com.calbedor.main.discovery.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DBFavoritesEntity;
import com.calbedor.main.discovery.bean.DBTypeEnum;
import com.calbedor.main.discovery.storage.HistoryDb;
import com.calbedor.main.discovery.storage.bean.HistoriesDBEntity;
import com.calbedor.mainlib.common.helper.PluginDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据接口操作类
 * 
 */
public class ProviderUtil {
    /**
     * Key of the JSON object that carries a query's payload, such as isexist or list.
     */
    private static final String RESULT = "result";
    /**
     * Key of the status code in each provider reply; its value is compared with RESULT_OK.
     */
    private static final String RESULT_CODE = "returncode";
    /**
     * Status value meaning success in a reply. generateHandler also compares Message.what with it,
     * and there 0 stands for a failed operation.
     */
    public static final int RESULT_OK = 0;

    /**
     * Callback for the Async methods. generateHandler delivers it on the main looper, passing true
     * when the operation reported success.
     */
    public interface OnResponseListener {
        /**
         * 请求响应后续处理
         * 
         * @param succeed
         *            true成功，false失败
         */
        public void onResponse(boolean succeed);
    }

    /**
     * 根据类型加载收藏数据
     * 
     * @param typeId
     * @return
     */
    public static List<DBFavoritesEntity> loadFavoriteDataFromDB(int typeId) {
        return new ArrayList<DBFavoritesEntity>();
    }

    /**
     * 是否已经存在收藏（异步）
     * 
     * @param typeId
     *            类型编号
     * @param contentId
     *            内容编号
     * @param listener
     *            请求结果回调
     */
    public static void isFavoriteExistAsync(final int typeId, final int contentId, final OnResponseListener listener) {
        // Null when listener is null; the thread below checks this before posting.
        final Handler handler = generateHandler(listener);
        // A fresh Thread is started for every call.
        new Thread() {
            public void run() {
                // The lookup runs only when there is a listener to receive its result.
                if (listener != null) {
                    boolean flag = isFavoriteExist(typeId, contentId);
                    if (handler != null) {
                        Message msg = Message.obtain();
                        // Encodes the boolean as 1 or 0; generateHandler maps any non-zero what
                        // back to true.
                        msg.what = flag ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            };
        }.start();
    }

    public static boolean isFavoriteExist(int typeId, int contentId) {
        return false;
    }

    /**
     * 插入收藏信息（异步）
     * 
     * @param DBFavoritesEntity
     *            收藏实体信息
     * @param listener
     *            收藏结果回调
     */
    public static void insertFavoriteInfoAsync(final DBFavoritesEntity DBFavoritesEntity,
            final OnResponseListener listener) {
        // Unlike isFavoriteExistAsync, the insert runs even with a null listener; only the reply
        // message is skipped.
        final Handler handler = generateHandler(listener);
        new Thread() {
            public void run() {
                boolean flag = insertFavoriteInfo(DBFavoritesEntity);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = flag ? 1 : 0;
                    handler.sendMessage(msg);
                }
            };
        }.start();
    }

    /**
     * Sends the whole favorite (type, sync flag, action, timestamp, content id and content) to the
     * article favorites provider. Returns true only when the reply parses and its returncode is 0.
     * A null entity, an empty reply, a missing returncode or malformed JSON all give false.
     */
    private static boolean insertFavoriteInfo(DBFavoritesEntity favoritesEntity) {
        boolean success = false;
        if (favoritesEntity == null) {
            return success;
        }
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.article.data.favorites/insertfavoritesdata").buildUpon()
            .appendQueryParameter("typeid",
                String.valueOf(favoritesEntity.getTypeId()))
            .appendQueryParameter("issync",
                String.valueOf(favoritesEntity.getIsSync()))
            .appendQueryParameter("action",
                String.valueOf(favoritesEntity.getAction()))
            .appendQueryParameter("timestamp", favoritesEntity.getTimestamp())
            .appendQueryParameter("contentid",
                String.valueOf(favoritesEntity.getContentId()))
            .appendQueryParameter("content", favoritesEntity.getContent())
            .build();

        // A null or empty reply skips parsing and leaves success false.
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                // Same check as RESULT_CODE == RESULT_OK, written with the literal key and value.
                if (retutnJSON.getInt("returncode") == 0) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 更新同步收藏信息（异步）
     * 
     * @param DBFavoritesEntity
     * @param listener
     */
    public static void updateSyncFavoriteInfoAsync(final DBFavoritesEntity DBFavoritesEntity,
            final OnResponseListener listener) {
        // Same thread and Handler pattern as insertFavoriteInfoAsync, carrying the result of
        // updateSyncFavoriteInfo.
        final Handler handler = generateHandler(listener);
        new Thread() {
            public void run() {
                boolean flag = updateSyncFavoriteInfo(DBFavoritesEntity);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = flag ? 1 : 0;
                    handler.sendMessage(msg);
                }
            };
        }.start();
    }

    /**
     * Sends only action, timestamp, type id and content id to the article favorites sync-update
     * path; content and the sync flag are not part of this request. A null entity, an empty reply
     * or bad JSON give false.
     */
    private static boolean updateSyncFavoriteInfo(DBFavoritesEntity favoritesEntity) {
        boolean success = false;
        if (favoritesEntity == null) {
            return success;
        }
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.article.data.favorites/updatefavoritessyncdata").buildUpon()
            .appendQueryParameter("action",
                String.valueOf(favoritesEntity.getAction()))
            .appendQueryParameter("timestamp", favoritesEntity.getTimestamp())
            .appendQueryParameter("typeid",
                String.valueOf(favoritesEntity.getTypeId()))
            .appendQueryParameter("contentid",
                String.valueOf(favoritesEntity.getContentId()))
            .build();

        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 更新收藏信息（异步）
     * 
     * @param DBFavoritesEntity
     * @param listener
     */
    public static void updateFavoriteInfoAsync(final DBFavoritesEntity DBFavoritesEntity,
            final OnResponseListener listener) {
        // Runs updateFavoriteInfo on a new thread; a null listener still lets the update run.
        final Handler handler = generateHandler(listener);
        new Thread() {
            public void run() {
                boolean flag = updateFavoriteInfo(DBFavoritesEntity);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = flag ? 1 : 0;
                    handler.sendMessage(msg);
                }
            };
        }.start();
    }

    /**
     * Takes the same parameters as updateSyncFavoriteInfo but sends them to the
     * updatefavoritesdata path. The entity is dereferenced without a null check, so callers must
     * pass a non-null one.
     */
    private static boolean updateFavoriteInfo(DBFavoritesEntity favoritesEntity) {
        boolean success = false;
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.article.data.favorites/updatefavoritesdata").buildUpon()
            .appendQueryParameter("action",
                String.valueOf(favoritesEntity.getAction()))
            .appendQueryParameter("timestamp", favoritesEntity.getTimestamp())
            .appendQueryParameter("typeid",
                String.valueOf(favoritesEntity.getTypeId()))
            .appendQueryParameter("contentid",
                String.valueOf(favoritesEntity.getContentId()))
            .build();
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /****************************************** 车家号收藏 ******************************************************/
    /**
     * 插入车家号收藏
     * 
     * @param favoritesEntity
     * @return
     */
    public static boolean insertCheJiaHaoFavorite(DBFavoritesEntity favoritesEntity) {
        // Uses the same query parameters and result rule as insertFavoriteInfo, but runs
        // synchronously against the uchuang favorites provider. A null entity returns false
        // without making a request.
        boolean success = false;
        if (favoritesEntity == null) {
            return success;
        }
        Uri uri = Uri.parse("content://com.calbedor.plugin.uchuang.data.favorites/insertfavoritesdata")
            .buildUpon()
            .appendQueryParameter("typeid",
                String.valueOf(favoritesEntity.getTypeId()))
            .appendQueryParameter("issync",
                String.valueOf(favoritesEntity.getIsSync()))
            .appendQueryParameter("action",
                String.valueOf(favoritesEntity.getAction()))
            .appendQueryParameter("timestamp", favoritesEntity.getTimestamp())
            .appendQueryParameter("contentid",
                String.valueOf(favoritesEntity.getContentId()))
            .appendQueryParameter("content", favoritesEntity.getContent())
            .build();

        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 更新车家号收藏
     * 
     * @param favoritesEntity
     * @return
     */
    public static boolean updateCheJiaHaoFavorite(DBFavoritesEntity favoritesEntity) {
        // Mirrors updateSyncFavoriteInfo against the uchuang provider: only action, timestamp,
        // type id and content id are sent, and only JSONException is caught.
        boolean success = false;
        if (favoritesEntity == null) {
            return success;
        }
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.uchuang.data.favorites/updatefavoritessyncdata").buildUpon()
            .appendQueryParameter("action",
                String.valueOf(favoritesEntity.getAction()))
            .appendQueryParameter("timestamp", favoritesEntity.getTimestamp())
            .appendQueryParameter("typeid",
                String.valueOf(favoritesEntity.getTypeId()))
            .appendQueryParameter("contentid",
                String.valueOf(favoritesEntity.getContentId()))
            .build();

        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /****************************************** 车家号收藏结束 ******************************************************/

    /******************************************* 车家号历史 *******************************************************/
    /**
     * 插入车家号历史
     * 
     * @param entity
     * @return
     */
    public static boolean insertCheJiaHaoHistory(HistoriesDBEntity entity) {
        // Adds a history row through the uchuang histories provider with type id, content id,
        // content and the isHide flag. Returns true only for a parsed reply with returncode 0.
        boolean success = false;
        if (entity == null) {
            return success;
        }
        Uri uri = Uri.parse("content://com.calbedor.plugin.uchuang.data.histories/insert").buildUpon()
            .appendQueryParameter("typeid", String.valueOf(entity.getTypeId()))
            .appendQueryParameter("contentid",
                String.valueOf(entity.getContentId()))
            .appendQueryParameter("content", entity.getContent())
            .appendQueryParameter("isHide", String.valueOf(entity.getIsHide()))
            .build();

        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /******************************************* 车家号历史结束 ******************************************************/

    /**
     * 贴子插入历史记录是否存在
     * 
     * @param typeId
     * @param contentId
     * @return
     */
    public static boolean isTieZiHistoryExist(int typeId, int contentId) {
        // Asks the club histories provider whether the pair exists. True needs a non-empty reply,
        // returncode 0 and a result object whose isexist is true. Any missing key throws inside
        // the try and leaves false.
        boolean flag = false;
        Uri uri = Uri.parse("content://com.calbedor.main.club.data.histories/queryexist").buildUpon()
            .appendQueryParameter("typeid", String.valueOf(typeId))
            .appendQueryParameter("contentid", String.valueOf(contentId))
            .build();
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK && retutnJSON.has(RESULT)) {
                    JSONObject resultJSON = retutnJSON.getJSONObject(RESULT);
                    flag = resultJSON.getBoolean("isexist");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 历史记录是否存在（查询本地缓存）
     * 
     * @param typeId
     * @param contentId
     * @return
     */
    public static boolean isHistoryExist(int typeId, int contentId) {
        // Answers from the in-memory HistoryCache without any provider call. The cache takes
        // contentId first and then typeId, the reverse of this method's order.
        return HistoryCache.getInstance().isHistory(contentId, typeId);
    }

    /**
     * 车家号插入历史记录是否存在
     * 
     * @param typeId
     * @param contentId
     * @return
     */
    public static boolean isHistoryExistUChuang(int typeId, int contentId) {
        // Same question as isTieZiHistoryExist, asked of the uchuang histories provider.
        boolean result = false;
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.uchuang.data.histories/gethistoryisexist").buildUpon()
            .appendQueryParameter("typeid", String.valueOf(typeId))
            .appendQueryParameter("contentid", String.valueOf(contentId))
            .build();
        String jsonStr = PluginDataHelper.getData(uri);
        // There is no empty check before parsing here: an empty reply makes the JSONObject
        // constructor throw, and the catch turns that into false.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.getInt(RESULT_CODE) == RESULT_OK && jsonObject.has(RESULT)) {
                JSONObject resultJSON = jsonObject.getJSONObject(RESULT);
                result = resultJSON.getBoolean("isexist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 口碑插入历史记录是否存在
     * 
     * @param typeId
     * @param contentId
     * @return
     */
    public static boolean isKoubeiHistoryExist(int typeId, int contentId) {
        // Koubei variant of the existence query, with the same reply shape (result.isexist) and
        // false on any failure.
        boolean flag = false;
        Uri uri = Uri.parse(
            "content://com.calbedor.plugin.koubei.data.histories/gethistoryisexist").buildUpon()
            .appendQueryParameter("typeid", String.valueOf(typeId))
            .appendQueryParameter("contentid", String.valueOf(contentId))
            .build();
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK && retutnJSON.has(RESULT)) {
                    JSONObject resultJSON = retutnJSON.getJSONObject(RESULT);
                    flag = resultJSON.getBoolean("isexist");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 删除历史数据
     * 
     * @param typeId
     * @param contentId
     * @return
     */
    public static boolean deleteHistoryData(int typeId, int contentId) {
        boolean success = false;
        int result;
        HistoryDb mHistoryTable = HistoryDb.getInstance();
        // Zero acts as a wildcard. typeId 0 clears all history and ignores contentId; contentId 0
        // clears every row of that type; otherwise one row is removed. For example (7, 0) calls
        // deletehistory(7) and (7, 42) calls deleteContent(7, 42).
        if (typeId == 0) {
            result = mHistoryTable.deletehistory();
        } else if (contentId == 0) {
            result = mHistoryTable.deletehistory(typeId);
        } else {
            result = mHistoryTable.deleteContent(typeId, contentId);
        }
        // A return of 0 from HistoryDb counts as success. Only then is HistoryCache told, with the
        // same possibly-zero ids, so the cache is left untouched when the database step returns
        // anything else.
        if (result == 0) {
            success = true;

            HistoryCache.getInstance().deleteHistory(contentId, typeId);
        }
        return success;
    }

    /**
     * 插入历史记录（异步）默认非隐藏记录
     * 
     * @param typeId
     * @param contentId
     * @param content
     * @param listener
     */
    public static void insertHistoryDataAsync(final String typeId, final String contentId, final String content,
            final OnResponseListener listener) {
        // Passes isHide 0, the non-hidden default.
        insertHistoryDataAsync(typeId, contentId, content, 0, listener);
    }

    /**
     * 插入历史记录（异步）
     * 
     * @param typeId
     * @param contentId
     * @param content
     * @param listener
     */
    public static void insertHistoryDataAsync(final String typeId, final String contentId, final String content,
            final int isHide, final OnResponseListener listener) {
        // The insert runs even if listener is null; generateHandler then returns null and no
        // message is sent.
        final Handler handler = generateHandler(listener);
        new Thread() {
            public void run() {
                boolean flag = insertHistoryData(typeId, contentId, content, isHide);
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = flag ? 1 : 0;
                    handler.sendMessage(msg);
                }
            };
        }.start();
    }

    /**
     * 插入历史记录，默认非隐藏记录
     * 
     * @param typeId
     * @param contentId
     * @param content
     * @return
     */
    public static boolean insertHistoryData(String typeId, String contentId, String content) {
        // Delegates with isHide 0 and runs on the caller's thread.
        return insertHistoryData(typeId, contentId, content, 0);
    }

    /**
     * 插入历史记录
     * 
     * @param typeId
     * @param contentId
     * @param content
     * @param isHide
     * @return
     */
    private static boolean insertHistoryData(String typeId, String contentId, String content, int isHide) {
        boolean flag = false;
        // Ids arrive as strings and go into the query unchanged, unlike the int-based methods that
        // use String.valueOf. The target is the article histories provider.
        Uri uri = Uri.parse("content://com.calbedor.plugin.article.data.histories/insert").buildUpon()
            .appendQueryParameter("typeid", typeId)
            .appendQueryParameter("contentid", contentId)
            .appendQueryParameter("content", content)
            .appendQueryParameter("isHide", String.valueOf(isHide)).build();
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 查询历史记录
     * 
     * @param typeId
     * @return
     */
    public static List<HistoriesDBEntity> getDisplayHistory(int typeId) {
        // Reads straight from the local HistoryDb, not through a provider.
        HistoryDb mHistoryTable = HistoryDb.getInstance();
        return mHistoryTable.displayHistoryData(typeId);
    }

    /**
     * 查询车家号历史
     * 
     * @return
     */
    public static List<HistoriesDBEntity> getCheJiaHaoDisplayHistory() {
        // Asks the uchuang provider for history of type DBTypeEnum.PlatForm with index 20. The
        // reply's returncode is not checked; only result.list is read.
        Uri uri = Uri.parse("content://com.calbedor.plugin.uchuang.data.histories/gethistoryfavories")
            .buildUpon().appendQueryParameter("typeid",
                String.valueOf(DBTypeEnum.PlatForm.value())).appendQueryParameter("index", "20").build();
        String jsonStr = PluginDataHelper.getData(uri);
        List<HistoriesDBEntity> historiesDBEntities = new ArrayList<HistoriesDBEntity>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // optJSONObject and optJSONArray return null instead of throwing, so a reply
                // without result or list yields an empty list.
                JSONObject resultJSON = json.optJSONObject(RESULT);
                JSONArray historyArray;
                if (resultJSON != null) {
                    historyArray = resultJSON.optJSONArray("list");
                } else {
                    historyArray = null;
                }
                // count is 0 when the array is absent, so the loop is skipped.
                int count = historyArray != null ? historyArray.length() : 0;
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = historyArray.getJSONObject(i);
                    HistoriesDBEntity historiesDBEntity = new HistoriesDBEntity();
                    historiesDBEntity.setTypeId(jsonObject.getInt("typeid"));
                    // contentid is read as an int and stored as its decimal string, so 42 becomes
                    // "42".
                    historiesDBEntity.setContentId("" + jsonObject.getInt("contentid"));
                    historiesDBEntity.setContent(jsonObject.getString("content"));
                    historiesDBEntity.setTimestamp(jsonObject.getString("timestamp"));
                    // The favorite tag comes from the reply key isFavtory.
                    historiesDBEntity.setFavoriteTag(jsonObject.getString("isFavtory"));
                    historiesDBEntities.add(historiesDBEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return historiesDBEntities;
    }

    /**
     * 查询直播历史记录
     * 
     * @return
     */
    public static List<HistoriesDBEntity> getLiveDisplayHistory() {
        // Live histories use a bare URI with no query parameters.
        Uri uri = Uri.parse("content://com.calbedor.plugin.live.data.histories/live").buildUpon()
            .build();
        String jsonStr = PluginDataHelper.getData(uri);
        List<HistoriesDBEntity> historiesDBEntities = new ArrayList<HistoriesDBEntity>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                JSONObject resultJSON = json.optJSONObject(RESULT);
                JSONArray historyArray;
                if (resultJSON != null) {
                    historyArray = resultJSON.optJSONArray("list");
                } else {
                    historyArray = null;
                }
                int count = historyArray != null ? historyArray.length() : 0;
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = historyArray.getJSONObject(i);
                    HistoriesDBEntity historiesDBEntity = new HistoriesDBEntity();
                    historiesDBEntity.setTypeId(jsonObject.getInt("typeid"));
                    historiesDBEntity.setContentId("" + jsonObject.getInt("contentid"));
                    historiesDBEntity.setContent(jsonObject.getString("content"));
                    historiesDBEntity.setTimestamp(jsonObject.getString("timestamp"));
                    // Unlike the uchuang list, no favorite tag is read here.
                    historiesDBEntities.add(historiesDBEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return historiesDBEntities;
    }

    /**
     * 添加文章评论（带图片）
     *
     * @param draftId
     *            草稿id
     * @param topicId
     *            话题id
     * @param targetReplyId
     *            回复id
     * @param content
     *            文章内容
     * @param bbsTitle
     *            文章标题
     * @param time
     *            回复时间
     * @param type
     *            回复类型
     * @param replyName
     *            被回复人的用户名称
     * @param picUrl
     *            图片地址
     * @return
     */
    public static boolean addArticleReply(String draftId, String topicId, String targetReplyId, String content,
            String bbsTitle, String time, String type, String replyName, String picUrl) {
        boolean flag = false;
        // Every argument goes into the query of the roughdraft provider's addarticlereplyforpic
        // path. type is passed through String.valueOf, which turns a null into the text "null".
        Uri uri = Uri.parse(
            "content://com.calbedor.main.me.data.roughdraft/addarticlereplyforpic").buildUpon()
            .appendQueryParameter("draftid", draftId)
            .appendQueryParameter("topicid", topicId)
            .appendQueryParameter("targetreplyid", targetReplyId)
            .appendQueryParameter("content", content)
            .appendQueryParameter("bbstitle", bbsTitle)
            .appendQueryParameter("time", time)
            .appendQueryParameter("type", String.valueOf(type))
            .appendQueryParameter("replyname", replyName)
            .appendQueryParameter("picurl", picUrl)
            .build();
        // Returns true only when the reply parses and its returncode is 0.
        String jsonStr = PluginDataHelper.getData(uri);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject retutnJSON = new JSONObject(jsonStr);
                if (retutnJSON.getInt(RESULT_CODE) == RESULT_OK) {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 将成功或失败的结果转换成handler模式，在主线程回调结果
     * 
     * @param listener
     * @return
     */
    private static Handler generateHandler(final OnResponseListener listener) {
        // Returns null for a null listener; the Async methods check for that before sending.
        Handler tempHandler = null;
        if (listener != null) {
            // The Handler is bound to the main looper, so handleMessage, and therefore onResponse,
            // runs on the main thread whichever worker thread sent the message.
            tempHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Workers send what 1 for success and 0 for failure, so comparing with
                    // RESULT_OK (0) turns 1 into true and 0 into false.
                    boolean success = msg.what != RESULT_OK;
                    listener.onResponse(success);
                }
            };
        }
        return tempHandler;
    }
}
