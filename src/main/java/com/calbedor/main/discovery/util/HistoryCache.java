/*
 * Keeps an in-memory set of read-item keys, each "contentId:type", filled once from HistoryDb on a
 * background thread when the singleton is first created. Callers pass raw ids or news and card
 * entities. The entity methods map the media type to a DBTypeEnum and use its value as the key's
 * second half, except that some media types are answered by ProviderUtil instead of the set. Adds
 * and deletes change only the set, never the database, and the first getInstance call starts the
 * load.
 */
package com.calbedor.main.discovery.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.DBTypeEnum;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.storage.HistoryDb;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 历史记录管理
 * 通过id和类型确定唯一值,来判断该新闻是否读过
 * 1.创建时读取本地数据库，加入到集合
 * 2.对外提供集合添加、删除和查询功能
 */
public class HistoryCache {
    private final String TAG = getClass().getSimpleName();
    private static HistoryCache INSTANCE;

    private HistoryCache() {
        // 启动线程，读取数据
        new Thread() {
            @Override
            public void run() {
                HistoryDb db = HistoryDb.getInstance();
                Set<String> tempHistory = db.obtainAllHistoryData();
                // Runs off the calling thread, so isHistory can return false for
                // stored items until this load finishes.
                mHistoryCache.addAll(tempHistory);
            }
        }.start();
    }

    /**
     * Double-checked creation: the lock is taken only while INSTANCE is null, and the second check
     * stops two racing threads from each building an instance and starting two loads.
     */
    public static HistoryCache getInstance() {
        if (INSTANCE == null) {
            synchronized (HistoryCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HistoryCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * This initializer runs before the constructor body even though it is written after it, so the
     * loader thread always finds a set to fill. The synchronized wrapper lets that thread and
     * callers on other threads add and read at the same time.
     */
    private Set<String> mHistoryCache = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 通过传入的内容Id、类型确定是否有历史记录
     *
     * @param contentid
     * @param mediaType
     * @return
     */
    public  boolean isHistory(final int contentid, final int mediaType) {
        // The second argument goes into the key as given. The entity overloads pass dbType.value()
        // here, not the raw media type, so raw-id callers must do the same to match stored keys.
        String key = generateKey(contentid, mediaType);
        return mHistoryCache.contains(key);
    }

    /**
     * 通过传入的内容Id、资源类型确定是否有历史记录
     *
     * @return
     */
    public  boolean isHistory(final BaseNewsEntity baseNewsEntity) {
        boolean isHistory = false;
        if (baseNewsEntity == null) return isHistory;
        int mediaType = baseNewsEntity.mediatype;
        DBTypeEnum dbType = obtainDbTypeEnum(mediaType);

        // Media types 5, 11 and 12/13/14/15/82 are looked up through ProviderUtil, so the
        // in-memory set is not consulted for them, while addHistory still writes their keys to the
        // set.
        if (mediaType == 5) {
            isHistory = ProviderUtil.isTieZiHistoryExist(dbType.value(),
                    baseNewsEntity.id);
        } else if (mediaType == 11) {//口碑特殊处理
            isHistory = ProviderUtil.isKoubeiHistoryExist(dbType.value(),
                    baseNewsEntity.id);
        } else if (mediaType == 12 || mediaType == 15
                || mediaType == 13
                || mediaType == 14 || mediaType == 82) {
            isHistory = ProviderUtil.isHistoryExistUChuang(dbType.value(),
                    baseNewsEntity.id);
        } else {
            // Several media types share one DBTypeEnum: 1, 10, 64 and 206 all map to News. So item
            // 7 of type 1 and item 7 of type 64 give the same key and count as the same read item.
            isHistory = getInstance().isHistory(
                    baseNewsEntity.id, dbType.value());
        }
        return isHistory;
    }

    /**
     * 通过传入的内容Id、资源类型确定是否有历史记录
     * @return
     */
    public  boolean isHistory(AbsArticleCardEntity<CommonCardData> cardEntity) {
        boolean isHistory = false;
        // A card counts as unread if any level down to objinfo is null.
        if (cardEntity == null || cardEntity.data == null || cardEntity.data.objinfo == null) return isHistory;
        int mediaType = cardEntity.data.mediatype;
        DBTypeEnum dbType = obtainDbTypeEnum(mediaType);

        if (mediaType == 5) {
            // objinfo.id is a long, and getInt narrows it to int before it is used as the id.
            isHistory = ProviderUtil.isTieZiHistoryExist(dbType.value(),
                    getInt(cardEntity.data.objinfo.id));
        } else if (mediaType == 11) {
            isHistory = ProviderUtil.isKoubeiHistoryExist(dbType.value(),
                    getInt(cardEntity.data.objinfo.id));
        } else if (mediaType == 12 || mediaType == 15
                || mediaType == 13
                || mediaType == 14 || mediaType == 82) {
            isHistory = ProviderUtil.isHistoryExistUChuang(dbType.value(),
                    getInt(cardEntity.data.objinfo.id));
        } else {
            isHistory = getInstance().isHistory(getInt(cardEntity.data.objinfo.id),
                    dbType.value());
        }
        return isHistory;
    }

    /**
     * 往内存中保存记录
     *
     * @param baseNewsEntity
     */
    public  void addHistory(BaseNewsEntity baseNewsEntity) {
        if (baseNewsEntity != null) {
            int mediaType = baseNewsEntity.mediatype;
            DBTypeEnum dbType = obtainDbTypeEnum(mediaType);
            // Unlike isHistory, no media type is routed elsewhere: every entity is stored in the
            // set under its DBTypeEnum value.
            getInstance().addHistory(baseNewsEntity.id, dbType.value());
        }
    }

    public  void addHistory(AbsArticleCardEntity<CommonCardData> cardEntity) {
        if (cardEntity != null && cardEntity.data != null && cardEntity.data.objinfo != null) {
            int mediaType = cardEntity.data.mediatype;
            DBTypeEnum dbType = obtainDbTypeEnum(mediaType);
            // As in isHistory, a card without objinfo is skipped.
            getInstance().addHistory((int) cardEntity.data.objinfo.id, dbType.value());
        }
    }

    public  void addHistory(final int contentId, final int mediaType) {
        String key = generateKey(contentId, mediaType);
        // A set holds each key once, so adding an already-read item leaves a single entry.
        if (!mHistoryCache.contains(key)) {
            mHistoryCache.add(key);
        }
    }

    /**
     * 删除历史记录
     * 如果mediaType为0，则删除所有类型的历史记录；如果contentId为0 ,则删除mediaType类型下所有历史记录；
     * 否则根据content删除一条历史记录
     *
     * @param contentId
     * @param mediaType
     */
    public  void deleteHistory(final int contentId, final int mediaType) {
        // mediaType 0 is tested first, so (0, 0) and (5, 0) both clear everything rather than
        // deleting one item or one type.
        if (mHistoryCache != null) {
            if (mediaType == 0) {
                clearHistory();
            } else if (contentId == 0) {
                deleteHistory(mediaType);
            } else {
                String key = generateKey(contentId, mediaType);
                mHistoryCache.remove(key);
            }
        }
    }

    /**
     * 清空集合
     */
    private void clearHistory() {
        mHistoryCache.clear();
    }

    /**
     * 根据资源类型删除该类型下的所有记录
     *
     * @param mediaId
     */
    private void deleteHistory(int mediaId) {
        // The colon makes the type match exact: with suffix ":4", "123:4" is removed but "123:14"
        // is kept, because the character before its 4 is '1'.
        String suffix = ":" + mediaId;
        // A Collections.synchronizedSet must be iterated while holding its own lock. Otherwise the
        // loader thread or another caller could change it mid-loop and the iterator could throw
        // ConcurrentModificationException.
        synchronized (mHistoryCache) {
            Iterator<String> itr = mHistoryCache.iterator();
            while (itr.hasNext()) {
                String s = itr.next();
                if (!TextUtils.isEmpty(s) && s.endsWith(suffix)) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * 生成唯一key
     *
     * @param contentId
     * @param mediaType
     * @return
     */
    public static String generateKey(int contentId, int mediaType) {
        // For example, contentId 123 and type 4 give "123:4"; deleteHistory(int) relies on the
        // type being the text after the colon.
        return contentId + ":" + mediaType;
    }

    /**
     * Types 51, 59, 62, 63 and 68 map to DEFAULT, and so does any type not listed, so all of them
     * share one key space.
     */
    @NonNull
    private static DBTypeEnum obtainDbTypeEnum(int mediaType) {
        DBTypeEnum dbType;
        switch (mediaType) {
            case -1:
                dbType = DBTypeEnum.Quotation;
                break;
            case 1:
            case 10:
            case 206:
                dbType = DBTypeEnum.News;
                break;
            case 3:
                dbType = DBTypeEnum.Video;
                break;
            case 5:
                dbType = DBTypeEnum.Topic;
                break;
            case 6:
                dbType = DBTypeEnum.Picture;
                break;
            case 7:
                dbType = DBTypeEnum.LastedBulletin;
                break;
            case 11:
                dbType = DBTypeEnum.KouBei;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 82:
                dbType = DBTypeEnum.PlatForm;
                break;
            case 16:
                dbType = DBTypeEnum.THIRDPARTY;
                break;
            case 20:
                dbType =DBTypeEnum.LiveVideo;
                break;
            case 21:
                dbType=DBTypeEnum.REPLAY_VIDEO;
                break;
            case 25:
                dbType = DBTypeEnum.Travel;
                break;
            case 26:
                dbType=DBTypeEnum.ARTICLE_TOPIC;
                break;
            case 29:
                dbType=DBTypeEnum.PROMOTION_ARTICLE;
                break;
            case 30:
                dbType=DBTypeEnum.GROUP_PURCHASE;
                break;
            case 31:
                dbType= DBTypeEnum.USEDCAR_ARTICLE;
                break;
            case 35:
                dbType=DBTypeEnum.VR_CAR;
                break;
            case 36:
                dbType=DBTypeEnum.OWNER_PRICE;
                break;
            case 38:
                dbType=DBTypeEnum.QUESTIONNAIRE;
                break;
            case 47:
                dbType=DBTypeEnum.CAR_PK;
                break;
            case 51:
            case 59:
            case 62:
            case 63:
            case 68:
                dbType = DBTypeEnum.DEFAULT;
                break;
            case 64:
                dbType = DBTypeEnum.News;
                break;
            case 67:
                dbType=DBTypeEnum.VR_VIDEO;
                break;
            default:
                dbType = DBTypeEnum.DEFAULT;
                break;
        }
        return dbType;
    }

    /**
     * Long.intValue keeps the low 32 bits and does not throw, so 4294967297 becomes 1.
     */
    protected int getInt(long id) {
        int idInt=-1;
        try{
            idInt = new Long(id).intValue();
        }catch (Exception e){
        }
        return idInt;
    }
}
