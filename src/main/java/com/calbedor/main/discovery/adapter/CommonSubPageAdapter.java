package com.calbedor.main.discovery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.main.discovery.adapter.binder.CardBinderManager;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.main.discovery.constant.AppCardType;
import com.calbedor.main.discovery.factory.CardFactory;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;

import java.util.ArrayList;

/**
 * 用车页信息流列表: each news card gets the card view that CardFactory makes for its type and is
 * bound by CardBinderManager; the rows share views by their local card type (AppCardType). A row
 * of another kind (a service card of the feed's cardlist, a news card that no card view draws)
 * is an empty view.
 */
public class CommonSubPageAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final CardBinderManager mCardBinderManager = new CardBinderManager();
    private ArrayList<BaseCardViewData> mList = new ArrayList<BaseCardViewData>();
    private BaseCardViewBinder.TagClickListener mTagClickListener;
    private int mPageIndex;
    private boolean isVisibleToUser;

    public CommonSubPageAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setList(ArrayList<BaseCardViewData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setTagClickListener(BaseCardViewBinder.TagClickListener tagClickListener) {
        mTagClickListener = tagClickListener;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BaseCardViewData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return AppCardType.CARDTYPE_TOTAL_NUMBERS;
    }

    /**
     * The local card type; 0, which no card has, for a type that getLocalCardType does not know.
     */
    @Override
    public int getItemViewType(int position) {
        return Math.max(0, AppCardType.getLocalCardType(getItem(position)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseCardViewData item = getItem(position);
        if (item instanceof AbsArticleCardEntity) {
            AbsArticleCardEntity entity = (AbsArticleCardEntity) item;
            BaseCardView cardView = convertView instanceof BaseCardView ? (BaseCardView) convertView
                    : CardFactory.initCardView(mActivity, entity);
            if (cardView != null) {
                mCardBinderManager.bind(mActivity, cardView, entity, null, mTagClickListener, position);
                return cardView;
            }
        }
        return convertView != null ? convertView : new View(mActivity);
    }
}
