/*
 * Creates and parses discovery card entities from JSON, builds image-info objects that carry a
 * source URL, and can write a source URL into card JSON. Both creation branches produce a
 * CardEntity, and parseJSON fills it from the given JSON. The image-info helpers each return a new
 * ImageInfo whose sourceurl is copied from the argument when one is available.
 */
package com.calbedor.main.discovery.factory;

import android.text.TextUtils;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.mainlib.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯实体类工厂
 * 用于资讯卡片实体类的实例化和JSON解析
 */
public class NewCardEntityFactory {
    /**
     * Log tag used for failures when inserting the source URL.
     */
    private static final String TAG = NewCardEntityFactory.class.getSimpleName();

    /**
     * 从JSON中解析出资讯卡片数据实体类
     *
     * @param json JSON数据结构
     * @return 卡片数据实体类数据
     * @throws Exception JSON解析失败时抛出异常
     */
    public static AbsArticleCardEntity parseNewsJson(JSONObject json) throws Exception {
        // Delegates with no source URL.
        return parseNewsJson(json, null);
    }

    /**
     * 从JSON中解析出资讯卡片数据实体类
     *
     * @param json       JSON数据结构
     * @param sourceUrl 列表页的来源url（当前未使用）
     * @return 卡片数据实体类数据
     * @throws Exception JSON解析失败时抛出异常
     */
    public static AbsArticleCardEntity parseNewsJson(JSONObject json, String sourceUrl) throws Exception {
        // A schemecontainertype of 1 and the fallback branch both yield a CardEntity. A null json
        // takes the fallback branch and is still passed to parseJSON.
        AbsArticleCardEntity entity = null;
        if (json != null &&  json.optInt("schemecontainertype") == 1) {
            entity = new CardEntity();
        } else {
            entity = generateInstance();
        }

        if (entity != null)
            entity.parseJSON(json);
        return entity;
    }

    /**
     * 在 json 数据中插入来源URL的键值对
     *
     * @param json       JSON数据
     * @param sourceUrl 来源URL
     */
    public static void tryInsertSourceUrlNode(JSONObject json, String sourceUrl) {
        // Writes into the "data" object when the JSON has one, otherwise at the top level, and
        // keeps any existing "sourceurl". Example: {"data":{}} with "u" becomes
        // {"data":{"sourceurl":"u"}}. If "data" is not an object, getJSONObject throws and only a
        // log line results. A null json or an empty URL just logs.
        if (json != null && !TextUtils.isEmpty(sourceUrl)) {
            JSONObject jsonData = null;
            try {
                if (json.has("data")) {
                    jsonData = json.getJSONObject("data");
                    if (!jsonData.has("sourceurl"))
                        jsonData.put("sourceurl", sourceUrl);
                } else {
                    if (!json.has("sourceurl"))
                        json.put("sourceurl", sourceUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "----------插入sourceUrl节点失败：JSON操作失败");
            }
        } else
            LogUtil.e(TAG, "----------插入sourceUrl节点失败：参数非法");
    }
    /**
     * 根据新闻Model构建ImageInfo对象
     *
     * @param newsItem 新闻Model
     * @return 图片的ImageInfo对象
     */
    public static ImageInfo generateImageInfo(BaseNewsEntity newsItem) {
        // A null newsItem yields an ImageInfo with no source URL set.
        ImageInfo imageInfo = new ImageInfo();
        if (newsItem != null) {
            imageInfo.sourceurl = newsItem.sourceUrl;
        }
        return imageInfo;
    }

    /**
     * 获得imageInfo
     *
     * @param url
     * @return imageInfo
     */
    public static ImageInfo generateImageInfo(String url) {
        ImageInfo imageInfo = new ImageInfo();
        if (!TextUtils.isEmpty(url)) {
            imageInfo.sourceurl = url;
        }
        return imageInfo;
    }

    public static ImageInfo generateImageInfo(AbsArticleCardEntity entity) {
        ImageInfo imageInfo = new ImageInfo();
        // Unlike the other overloads, entity must be non-null here. Only a non-empty sourceUrl is
        // copied.
        if (!TextUtils.isEmpty(entity.sourceUrl)) {
            imageInfo.sourceurl = entity.sourceUrl;
        }
        return imageInfo;
    }

    /**
     * 根据新闻Model构建ImageInfo对象(Action)
     */
    public static ImageInfo generateAHImageInfo(BaseNewsEntity newsItem) {
        ImageInfo imageInfo = new ImageInfo();
        if (newsItem != null) {
            imageInfo.sourceurl = newsItem.sourceUrl;
        }
        return imageInfo;
    }

    /**
     * 根据新闻Model构建ImageInfo对象(Action)
     */
    public static ImageInfo generateAHImageInfo(CardEntity newsItem) {
        ImageInfo imageInfo = new ImageInfo();
        if (newsItem != null) {
            imageInfo.sourceurl = newsItem.sourceUrl;
        }
        return imageInfo;
    }

    /**
     * 获得imageInfo
     *
     * @param url
     * @return imageInfo
     */
    public static ImageInfo generateAHImageInfo(String url) {
        ImageInfo imageInfo = new ImageInfo();
        if (!TextUtils.isEmpty(url)) {
            imageInfo.sourceurl = url;
        }
        return imageInfo;
    }

    /**
     * 创建实体类实例
     */
    private static AbsArticleCardEntity generateInstance() {
        // Always a CardEntity, so parseNewsJson gets a non-null entity on every path.
        AbsArticleCardEntity entity = new CardEntity();
        return entity;
    }
}
