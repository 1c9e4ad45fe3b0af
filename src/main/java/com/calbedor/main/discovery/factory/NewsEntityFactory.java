/*
 * Parses news JSON into a news entity whose class depends on a fragment-type flag in the JSON or
 * on the given media type. The source URL is written into the JSON before parsing. parseJSON then
 * fills the entity, and the media type is assigned afterwards. Helper methods build an ImageInfo
 * carrying a source URL taken from an entity, a card's data or a plain string.
 */
package com.calbedor.main.discovery.factory;

import android.text.TextUtils;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.CommonReactCardEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.VideoEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.mainlib.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯实体类工厂
 * 用于资讯卡片实体类的实例化和JSON解析
 */
public class NewsEntityFactory {
    private static final String TAG = NewsEntityFactory.class.getSimpleName();

    /**
     * 从JSON中解析出资讯卡片数据实体类
     *
     * @param json JSON数据结构
     * @return 卡片数据实体类数据
     * @throws Exception JSON解析失败时抛出异常
     */
    public static BaseNewsEntity parseNewsJson(int newsMediaType, JSONObject json) throws Exception {
        // Delegates with a null source URL, so tryInsertSourceUrlNode only logs and leaves the
        // JSON unchanged.
        return parseNewsJson(newsMediaType, json, null);
    }

    /**
     * 从JSON中解析出资讯卡片数据实体类
     *
     * @param json       JSON数据结构
     * @param sourceUrl 列表页的来源url
     * @return 卡片数据实体类数据
     * @throws Exception JSON解析失败时抛出异常
     */
    public static BaseNewsEntity parseNewsJson(int newsMediaType, JSONObject json, String sourceUrl) throws Exception {
        // Runs before parsing so that parseJSON can read the inserted "sourceurl". This changes
        // the caller's JSONObject in place.
        tryInsertSourceUrlNode(json, sourceUrl);
        BaseNewsEntity entity = null;
        // A fragmenttype of 1 selects the React card entity whatever newsMediaType is.
        if (json != null && json.optInt("fragmenttype") == 1) {
            entity = new CommonReactCardEntity();
        } else {
            entity = generateInstance(newsMediaType);
        }
        if (entity != null) {
            entity.parseJSON(json);
            // Assigned after parseJSON, so the argument overrides any media type that parsing set.
            entity.mediatype = newsMediaType;
        }
        return entity;
    }

    /**
     * 在 json 数据中插入来源URL的键值对
     *
     * @param json       JSON数据
     * @param sourceUrl 来源URL
     */
    public static void tryInsertSourceUrlNode(JSONObject json, String sourceUrl) {
        // Places "sourceurl" inside "data" when that key exists, otherwise at the top level, and
        // keeps an existing value. If "data" is not a JSON object, the thrown JSONException is
        // caught and logged.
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
    public static ImageInfo getImageInfo(BaseNewsEntity newsItem) {
        // A null newsItem yields an empty ImageInfo instead of throwing.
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
        // entity must be non-null; only a non-empty sourceUrl is copied.
        if (!TextUtils.isEmpty(entity.sourceUrl)) {
            imageInfo.sourceurl = entity.sourceUrl;
        }
        return imageInfo;
    }

    /**
     * 获得imageInfo
     *
     * @param cardEntity
     * @return imageInfo
     */
    public static ImageInfo generateImageInfo2(AbsArticleCardEntity cardEntity) {
        ImageInfo imageInfo = new ImageInfo();
        // Reads the nested data.sourceurl, not the entity's own sourceUrl, and is safe when the
        // card or its data is null.
        if (cardEntity != null && cardEntity.data != null && !TextUtils.isEmpty(cardEntity.data.sourceurl)) {
            imageInfo.sourceurl = cardEntity.data.sourceurl;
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
    private static BaseNewsEntity generateInstance(int newsMediaType) {
        BaseNewsEntity entity = null;
        // Media types 3 and 66 both map to VideoEntity, 68 maps to SmallVideoEntity, and every
        // other value, including 0, maps to BaseNewsEntity, so the result is never null.
        switch (newsMediaType) {
            case 3:
            case 66:
                // 视频
                entity = new VideoEntity();
                break;
            case 68:
                // 小视频
                entity = new SmallVideoEntity();
                break;
            default:
                entity = new BaseNewsEntity();
                break;
        }
        return entity;
    }
}
