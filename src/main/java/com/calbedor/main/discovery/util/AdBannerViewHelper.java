/*
 * Keeps the carousel banners in a list and merges ad items into the first banner's card data.
 * mergeBannerData stores the news banner and merges it with any ads already received.
 * mergeAdvertData stores new ads and re-merges them only if a banner has already been stored, so
 * either call order ends with a merged list. The merged result is kept by list position in
 * bannerData and in a backup that onResume copies back. onListScroll starts auto-scrolling for
 * banner views whose position is in the visible range and stops it for the others.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertUIBean;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.AdvertBannerView;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;
import com.calbedor.mainlib.business.cardbox.operate.model.Statistics;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.business.cardbox.operate.view.BaseBannerView;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能
 * 1.管理Adapter顶部轮播图
 * 2.结合Ad和非Ad数据
 * 3.列表滚动时调用这个类的onListScroll方法,管理轮播图的滚动
 *
 */

public class AdBannerViewHelper {

    /**
     * Banner card data keyed by list position.
     */
    private SparseArray<BaseCardEntity> bannerData;
    /**
     * recoverBackupData copies these entries over bannerData by position. Keys that exist only in
     * bannerData are left as they are.
     */
    private SparseArray<BaseCardEntity> bannerDataBackup; //备份一份数据

    /**
     * Banner views keyed by list position. While this is null, onListScroll and onPause do
     * nothing.
     */
    private SparseArray<AdvertBannerView> bannerViews;

    /**
     * The last news banner passed to mergeBannerData. mergeAdvertData merges ads into it only when
     * it is set.
     */
    private BaseCardEntity mFirstBannerData;
    private FocusDataMerger mFocusDataMerger;

    /**
     * The last visible range, kept so that onResume can re-apply it.
     */
    private int currentFirstVisibleItem;
    private int currentLastVisibleItem;

    /**
     * The position key under which mergeAdvertData stores the merged banner.
     */
    private int mFirstBannerPosition;

    private Context mContext;

    public AdBannerViewHelper(Context context){
        mContext = context;
        bannerData = new SparseArray<BaseCardEntity>();
        bannerDataBackup=new SparseArray<BaseCardEntity>();
        mFocusDataMerger = new FocusDataMerger();
    }

    /**
     * 恢复备份数据
     */
    public void recoverBackupData(){
        for(int i = 0; i< bannerDataBackup.size(); i++) {
            int position = bannerDataBackup.keyAt(i);
            bannerData.put(position ,bannerDataBackup.valueAt(i));
        }
    }

    /**
     * listview onPause时调用
     */
    public void onPause() {
        if(bannerViews != null) {
            for(int i = 0; i< bannerViews.size(); i++) {
                AdvertBannerView banner = bannerViews.valueAt(i);
                banner.stopScroll();
            }
        }
    }

    /**
     * listview onResume时调用
     */
    public void onResume() {
        // Restores the data first, then replays the last known visible range so that visible
        // banners start scrolling again.
        recoverBackupData();
        onListScroll(currentFirstVisibleItem, currentLastVisibleItem);
    }

    /**
     * listview滚动的时候调用
     * @param firstVisibleItem
     * @param lastVisibleItem
     */
    public void onListScroll(int firstVisibleItem, int lastVisibleItem) {
        if(bannerViews == null) {
            return;
        }
        currentFirstVisibleItem = firstVisibleItem;
        currentLastVisibleItem = lastVisibleItem;
        for(int i = 0; i< bannerViews.size(); i++) {
            AdvertBannerView banner = bannerViews.valueAt(i);
            int key = bannerViews.keyAt(i);
            // Both bounds are inclusive. With first=2 and last=5, a banner at key 5 scrolls and
            // one at key 6 is stopped.
            boolean scroll = key >= firstVisibleItem && key <= lastVisibleItem;
            if(scroll) {
                // The isScrolling checks prevent restarting a banner that is already running, and
                // stopping one that is already idle.
                if(!banner.isScrolling()) {
                    banner.startScroll();
                }
            } else {
                if(banner.isScrolling()) {
                    banner.stopScroll();
                }
            }
        }
    }

    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    /**
     * Only non-ad CardItemData clicks are handled here. An http or https link opens the in-app
     * browser, and any other link is routed as a scheme. A page view is then posted. Ad items and
     * other objects are ignored.
     */
    BaseBannerView.OnItemClickL onBannerItemClickListener = new BaseBannerView.OnItemClickL() {
        @Override
        public void onItemClick(Object obj, int position) {
            if(obj instanceof CardItemData) {
                CardItemData entity = (CardItemData) obj;
                String url = entity.link;
                if(!entity.isAD()) {
                    if (url.startsWith("http")) {
                        CommBrowserActivity.invoke(mContext, url);
                    } else {
                        SchemeUtil.turnToDetail(mContext, SchemeUtil.handleUrl(url));
                    }
                    createPV(entity.statistics);// 新闻类型的pv统计
                }
            }
        }
    };

    /**
     * Posts one "platform_operationcard" event. The third argument to put runs from 1 to 6 and
     * fixes each field's order. A null statistics object sends nothing.
     */
    public static void createPV(Statistics aHanalyticsEntity) {
        if(aHanalyticsEntity == null) {
            return;
        }
        UmsParams params = new UmsParams();
        params.put("cardtype",aHanalyticsEntity.cardtype,1);
        params.put("url",aHanalyticsEntity.link,2);
        params.put("position",aHanalyticsEntity.pos,3);
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()),4);
        params.put("cardlaunchid",aHanalyticsEntity.cardlaunchid,5);
        params.put("pvid",aHanalyticsEntity.pvid,6);
        UmsAnalytics.postEventWithParams("platform_operationcard", params);// ums pv统计
    }

    /**
     * 焦点图的数据
     */
    private static class FocusDataMerger {
        //上限为8条
        private final static int MAXFRAMECOUNT = 8;
        /**
         * Cleared on each merge, but replaced by a new list when it is truncated. Callers must
         * therefore read getMergedList after each merge, not keep an earlier reference.
         */
        private ArrayList<CardItemData> mergedResult = new ArrayList<CardItemData>();
        private List<CardItemData> focusList = new ArrayList<CardItemData>();
        private List<AdvertItemBean> focusAdvertList = new ArrayList<AdvertItemBean>();

        /**
         * Sorts the caller's list in place by ascending posindex. This order matters because each
         * insertion shifts the later items. Ads at 2 and 4 inserted in that order land at indexes
         * 1 and 3. A null or empty list clears the ads.
         */
        public void setFocusAdvertList(List<AdvertItemBean> focusAdvertList) {
            if (focusAdvertList != null && !focusAdvertList.isEmpty()) {
                Collections.sort(focusAdvertList, new Comparator<AdvertItemBean>() {
                    @Override
                    public int compare(AdvertItemBean lhs, AdvertItemBean rhs) {
                        return lhs.posindex - rhs.posindex;
                    }
                });
                this.focusAdvertList = focusAdvertList;
            } else {
                this.focusAdvertList = new ArrayList<>();
            }
        }

        /**
         * A null list is ignored, so the previous focus list stays in use.
         */
        public void setFocusList(List<CardItemData> focusList) {
            if (focusList != null) {
                this.focusList = focusList;
            }
        }

        public ArrayList<CardItemData> getMergedList() {
            return mergedResult;
        }

        /**
         * 焦点图的数据合并
         */
        public synchronized List<CardItemData> merge() {
            // Synchronized because both the news path and the ad path call merge on the same
            // shared lists.
            try {
                mergedResult.clear();
                mergedResult.addAll(focusList);
                // The news items are capped at 8 before ads are placed, so that posindex counts
                // against at most 8 items.
                if (mergedResult.size() > MAXFRAMECOUNT) {
                    List<CardItemData> subList = mergedResult.subList(0, MAXFRAMECOUNT);
                    mergedResult = new ArrayList<>(subList);
                }
                for (AdvertItemBean advertEntity : focusAdvertList) {
                    int insertPosition = advertEntity.posindex;
                    if (advertEntity.addata!=null) {
                        CardItemData insertRecommendFocusEntity =
                                convertAdvertEntityToBannerEntity(advertEntity);
                        // posindex is 1-based. With 4 items, posindex 3 is inserted at index 2,
                        // and posindex 6 is appended at index 4. A posindex below 1 makes add
                        // throw, and the catch then skips the remaining ads.
                        if (insertPosition <= mergedResult.size()) {
                            mergedResult.add(insertPosition - 1, insertRecommendFocusEntity);
                        } else {
                            mergedResult.add(insertRecommendFocusEntity);
                            int adsIndex = mergedResult.size();
                        }
                    } else {
                        // An ad without material has no entry of its own. Instead it is attached
                        // to the news item at posindex - 1, only for index 1 up to size - 1, so
                        // posindex 1 is skipped.
                        final int index = advertEntity.posindex - 1;
                        if (index < mergedResult.size() && index > 0) {
                            // 广告没有素材时, 借用该位置原数据组装广告数据
                            CardItemData cell = mergedResult.get(index);
                            if(cell != null) {
                                // 广告图片和落地页取原数据的图片和链接
                                AdvertItemBean ahAdEntity =new AdvertItemBean();
                                ahAdEntity.pvid=advertEntity.pvid;
                                ahAdEntity.viewstyle=advertEntity.viewstyle;
                                ahAdEntity. areaid=advertEntity.areaid;
                                ahAdEntity.posindex=advertEntity.posindex;
                                ahAdEntity.links=advertEntity.links;
                                ahAdEntity.land=advertEntity.land;
                                ahAdEntity.jumptype=advertEntity.jumptype;
                                ahAdEntity.rdpvurls=advertEntity.rdpvurls==null?null:new ArrayList<String>(advertEntity.rdpvurls);
                                ahAdEntity.rdrqurls=advertEntity.rdrqurls==null?null:new ArrayList<String>(advertEntity.rdrqurls);
                                ahAdEntity.pvurls=advertEntity.pvurls==null?null:new ArrayList<String>(advertEntity.pvurls);
                                ahAdEntity.videopvurls=advertEntity.videopvurls==null?null:new ArrayList<String>(advertEntity.videopvurls);
                                ahAdEntity.addata=new AdvertUIBean();
                                ahAdEntity.addata.img=new AdvertCommonPartBean();
                                ahAdEntity.addata.img.src = cell.imageurl;
                                ahAdEntity.addata.img.land = cell.link;
                                // The item keeps its place and is not flagged as an ad. Only its
                                // attached object changes.
                                cell.mObject = ahAdEntity;
                            }
                        }
                    }
                }

                // Inserted ads can push the list past 8, so it is trimmed again. For example, 8
                // items plus an ad at posindex 3 makes 9, and the last news item is dropped.
                if (mergedResult.size() > MAXFRAMECOUNT) {
                    List<CardItemData> subList = mergedResult.subList(0, MAXFRAMECOUNT);
                    mergedResult = new ArrayList<>(subList);
                }
            } catch (Exception exception) {
                // On any exception, the partly built list is returned as it stands.
                exception.printStackTrace();
            }
            return mergedResult;
        }

        /**
         * Wraps an ad in an ad-flagged item, with the ad bean held in mObject.
         */
        private CardItemData convertAdvertEntityToBannerEntity(AdvertItemBean adsObj) {
            CardItemData retValue = new CardItemData();
            retValue.setAD(true);
            retValue.mObject = adsObj;

            return retValue;
        }
    }

    public BaseCardEntity mergeBannerData(BaseCardEntity newsData) {
        mFirstBannerData = newsData;
        List<CardItemData> temp = newsData.data;
        mFocusDataMerger.setFocusList(temp);
        mFocusDataMerger.merge();
        // newsData now shares the merger's list, so a later merge that does not truncate clears
        // and refills that same list.
        newsData.data = mFocusDataMerger.getMergedList();

        return newsData;
    }

    /**
     * Returns null when no banner has been merged yet. In that case the ads are only stored, to be
     * used by the next mergeBannerData.
     */
    public BaseCardEntity mergeAdvertData(List<AdvertItemBean> ads) {
        mFocusDataMerger.setFocusAdvertList(ads);
        if (mFirstBannerData != null) {
            mFocusDataMerger.merge();
            mFirstBannerData.data = mFocusDataMerger.getMergedList();
            // The same merged banner object is stored in both maps, so onResume can restore it.
            bannerData.put(mFirstBannerPosition,mFirstBannerData);
            bannerDataBackup.put(mFirstBannerPosition,mFirstBannerData);
        }
        return mFirstBannerData;

    }
}
