package com.calbedor.main.discovery.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.BannerEntity;
import com.calbedor.main.discovery.bean.BannerListEntity;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.view.DiscoveryImageBanner;
import com.calbedor.main.discovery.view.banner.BaseBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the home list adapter and draws its banner row (the BannerListEntity of the card list) as
 * one DiscoveryImageBanner that is never recycled, with the focus ads set in at their positions.
 * The banner scrolls by itself while the screen is in front and the row is on screen; a tap on a
 * page opens its link.
 */
public class BannerViewWrapperAdapter extends ViewNoCachedAdapter {
    private final Activity mActivity;
    private View mBannerRoot;
    private DiscoveryImageBanner mBannerView;
    private ArrayList<BannerEntity> mBannerList;
    private List<AdvertItemBean> mAdvertList;
    private int mBannerPosition = -1;

    public BannerViewWrapperAdapter(DiscoveryListItemNewAdapter adapter, Activity activity) {
        super(adapter, 1);
        mActivity = activity;
    }

    /**
     * The card list of page 1: finds the banner row and shows its pages.
     */
    public void setData(ArrayList<Object> cardList) {
        // Reset first, so that a card list with no banner row keeps no banner from the previous
        // list.
        mBannerPosition = -1;
        mBannerList = null;
        for (int i = 0; cardList != null && i < cardList.size(); i++) {
            if (cardList.get(i) instanceof BannerListEntity) {
                mBannerPosition = i;
                mBannerList = ((BannerListEntity) cardList.get(i)).getBannerList();
                // Only the first banner row in the list counts.
                break;
            }
        }
        SparseIntArray positions = new SparseIntArray();
        if (mBannerPosition != -1) {
            // The map stays empty when the list has no banner row.
            positions.put(0, mBannerPosition);
        }
        super.setData(positions);
        // Does nothing until the banner view exists. onCreateNoCachedView binds it once it has
        // been made.
        bindBanner();
        notifyDataSetChanged();
    }

    /**
     * The card list shown again after a failed request.
     */
    public void setCacheDate(ArrayList<Object> cardList) {
        setData(cardList);
    }

    /**
     * The focus ads; each goes in at its 1-based position among the banner's pages.
     */
    public void setAdvertData(List<AdvertItemBean> advertList) {
        mAdvertList = advertList;
        bindBanner();
    }

    public void onResume() {
        if (mBannerView != null) {
            mBannerView.startScroll();
        }
    }

    public void onPause() {
        if (mBannerView != null) {
            mBannerView.stopScroll();
        }
    }

    /**
     * The rows firstVisible to lastVisible are on screen: the banner scrolls only while it is one
     * of them.
     */
    public void onListScroll(int firstVisible, int lastVisible) {
        if (mBannerView == null || mBannerPosition == -1) {
            return;
        }
        // Both ends are inclusive: a banner at lastVisible still scrolls.
        if (mBannerPosition >= firstVisible && mBannerPosition <= lastVisible) {
            mBannerView.startScroll();
        } else {
            mBannerView.stopScroll();
        }
    }

    @Override
    protected View onCreateNoCachedView(int position, View convertView, ViewGroup parent) {
        // The banner is inflated once and the same view is returned on every call, so its pages
        // and listener survive list scrolling.
        if (mBannerRoot == null) {
            mBannerRoot = mActivity.getLayoutInflater().inflate(R.layout.discovery_listitem_bannerview, parent, false);
            mBannerView = (DiscoveryImageBanner) mBannerRoot.findViewById(R.id.discovery_listitem_bannerview);
            mBannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(Object o, int position) {
                    // A page without a url opens nothing. The ad pages built in bindBanner are
                    // given no url.
                    if (o instanceof BannerEntity && !TextUtils.isEmpty(((BannerEntity) o).getUrl())) {
                        SchemaUtil.invokeActivity(mActivity, ((BannerEntity) o).getUrl());
                    }
                }
            });
            bindBanner();
        }
        return mBannerRoot;
    }

    private void bindBanner() {
        if (mBannerView == null) {
            return;
        }
        // A new list on each bind, so the ads never change the entity's own banner list.
        ArrayList<BannerEntity> pages = new ArrayList<>();
        if (mBannerList != null) {
            pages.addAll(mBannerList);
        }
        for (int i = 0; mAdvertList != null && i < mAdvertList.size(); i++) {
            AdvertItemBean advert = mAdvertList.get(i);
            if (advert == null || advert.addata == null || advert.addata.img == null) {
                continue;
            }
            BannerEntity entity = new BannerEntity();
            entity.setBannerImgUrl(advert.addata.img.src);
            entity.setAD(true);
            // Clamped to the list. posindex 1 goes to index 0; 0 or less also goes to 0; 9 with 3
            // pages is appended at 3. Each ad shifts the pages after it.
            pages.add(Math.max(0, Math.min(advert.posindex - 1, pages.size())), entity);
        }
        mBannerView.setSource(pages);
        // Scrolling restarts on every bind. onPause and onListScroll are what stop it.
        mBannerView.startScroll();
    }
}
