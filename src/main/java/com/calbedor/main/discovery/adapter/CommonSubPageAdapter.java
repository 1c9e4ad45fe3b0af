/*
 * Adapts the use-car feed list for a ListView. getView tries the news-card path first, then
 * dispatches on the row's view type to getServiceCardView, and last falls back to the recycled or
 * an empty view. Recycling depends on getItemViewType: the ListView only hands back a view made
 * for the same type, so the casts of convertView and of its tag hold.
 */
package com.calbedor.main.discovery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.main.discovery.adapter.binder.CardBinderManager;
import com.calbedor.main.discovery.bean.ActiveZoneResponse;
import com.calbedor.main.discovery.bean.HandBookResponse;
import com.calbedor.main.discovery.bean.InstructionResponse;
import com.calbedor.main.discovery.bean.LimitBuy;
import com.calbedor.main.discovery.bean.MaintainResponse;
import com.calbedor.main.discovery.bean.MaintainStoreResponse;
import com.calbedor.main.discovery.bean.OwnerFaqBean;
import com.calbedor.main.discovery.bean.UsecarChatResponse;
import com.calbedor.main.discovery.bean.UsecarInsuranceBean;
import com.calbedor.main.discovery.bean.UsecarOilBean;
import com.calbedor.main.discovery.bean.UsecarOperateResponse;
import com.calbedor.main.discovery.bean.UsecarSellCarBean;
import com.calbedor.main.discovery.bean.ValuationResponse;
import com.calbedor.main.discovery.bean.WashCarBean;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.main.discovery.constant.AppCardType;
import com.calbedor.main.discovery.factory.CardFactory;
import com.calbedor.main.discovery.fragment.ActiveZoneHandle;
import com.calbedor.main.discovery.fragment.CarFriendAreaHandle;
import com.calbedor.main.discovery.fragment.CarMaintainHandle;
import com.calbedor.main.discovery.fragment.HandBookHandle;
import com.calbedor.main.discovery.fragment.InsuranceHandle;
import com.calbedor.main.discovery.fragment.OilHandle;
import com.calbedor.main.discovery.fragment.OperateHandle;
import com.calbedor.main.discovery.fragment.SellCarHandle;
import com.calbedor.main.discovery.fragment.UseCarQAHandle;
import com.calbedor.main.discovery.fragment.ValuationHandle;
import com.calbedor.main.discovery.fragment.VideoInstructionHandle;
import com.calbedor.main.discovery.fragment.WashCarHandle;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.view.cardView.ActivityCardView;
import com.calbedor.main.discovery.view.cardView.MaintainStoreCard;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;

import java.util.ArrayList;

/**
 * 用车页信息流列表: each news card gets the card view that CardFactory makes for its type and is
 * bound by CardBinderManager; each service card of the feed's cardlist (server cardtype 101-116)
 * is drawn by the handle or card view of its kind, made with the activity (the maintenance,
 * valuation and video-manual cards read its current car). The rows share views by their local
 * card type (AppCardType). A news card that no card view draws is an empty view.
 */
public class CommonSubPageAdapter extends BaseAdapter {

    /**
     * Used to create every card view and handle and passed to the binder.
     */
    private final Activity mActivity;
    /**
     * One binder manager serves all news rows.
     */
    private final CardBinderManager mCardBinderManager = new CardBinderManager();
    /**
     * Starts empty so getCount is 0 before setList is called.
     */
    private ArrayList<BaseCardViewData> mList = new ArrayList<BaseCardViewData>();
    /**
     * Passed to each news card's bind call; it stays null until set.
     */
    private BaseCardViewBinder.TagClickListener mTagClickListener;
    private int mPageIndex;
    private boolean isVisibleToUser;

    public CommonSubPageAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setList(ArrayList<BaseCardViewData> list) {
        // The list is stored by reference, not copied, so later changes to it show after the next
        // notify.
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
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BaseCardViewData getItem(int position) {
        // There is no bounds check; the ListView only asks for positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when setList replaces the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The ListView sizes its view pools by this count, so every type returned below must be
        // smaller; the clamp turns any negative type into 0.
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
        // News cards are checked before the view type, so they never reach the service-card
        // dispatch.
        if (item instanceof AbsArticleCardEntity) {
            AbsArticleCardEntity entity = (AbsArticleCardEntity) item;
            // A recycled BaseCardView comes from a row of the same view type, so it is reused
            // instead of creating a new one.
            BaseCardView cardView = convertView instanceof BaseCardView ? (BaseCardView) convertView
                    : CardFactory.initCardView(mActivity, entity);
            // If CardFactory returns null for an entity, the item falls through to the
            // service-card path and then to the empty view.
            if (cardView != null) {
                mCardBinderManager.bind(mActivity, cardView, entity, null, mTagClickListener, position);
                return cardView;
            }
        }
        // The type is computed again here, so both paths agree with what the ListView recycled by.
        View serviceCard = getServiceCardView(getItemViewType(position), item, convertView);
        if (serviceCard != null) {
            return serviceCard;
        }
        // The ListView never gets null: an unknown type reuses the recycled view unchanged, or
        // gets a blank View.
        return convertView != null ? convertView : new View(mActivity);
    }

    /**
     * The view of a service card, its handle taken back from the recycled view: the handles that
     * tag their own view are found through that tag, the others are kept as its tag here. Null for
     * any other type.
     */
    private View getServiceCardView(int type, BaseCardViewData item, View convertView) {
        if (type == AppCardType.MAINTAIN_CODE) {
            // A non-null convertView was built for this same type, so its tag is the handle that
            // tagged stored on an earlier call.
            CarMaintainHandle handle = convertView != null ? (CarMaintainHandle) convertView.getTag() : new CarMaintainHandle(mActivity);
            handle.initData((MaintainResponse) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.WASH_STORE_CODE) {
            WashCarHandle handle = convertView != null ? (WashCarHandle) convertView.getTag() : new WashCarHandle(mActivity);
            handle.initData((WashCarBean) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.OWNER_FAQ_CODE) {
            UseCarQAHandle handle = convertView != null ? (UseCarQAHandle) convertView.getTag() : new UseCarQAHandle(mActivity);
            handle.initData((OwnerFaqBean) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.CHAT_CODE) {
            CarFriendAreaHandle handle = convertView != null ? (CarFriendAreaHandle) convertView.getTag() : new CarFriendAreaHandle(mActivity);
            handle.initData((UsecarChatResponse) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.INSURANCE_CODE) {
            InsuranceHandle handle = convertView != null ? (InsuranceHandle) convertView.getTag() : new InsuranceHandle(mActivity);
            handle.initData((UsecarInsuranceBean) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.OIL_CODE) {
            OilHandle handle = convertView != null ? (OilHandle) convertView.getTag() : new OilHandle(mActivity);
            handle.intData((UsecarOilBean) item);
            return tagged(handle.getView(), handle);
        } else if (type == AppCardType.LIMIT_BUY_CODE) {
            // For these card types the card view itself is the row, and its view holder binds the
            // data.
            ActivityCardView cardView = convertView != null ? (ActivityCardView) convertView : new ActivityCardView(mActivity);
            cardView.getViewHolder().bindData((LimitBuy) item);
            return cardView;
        } else if (type == AppCardType.MAINTAIN_STORE_CODE) {
            MaintainStoreCard cardView = convertView != null ? (MaintainStoreCard) convertView : new MaintainStoreCard(mActivity);
            cardView.getViewHolder().bindData((MaintainStoreResponse) item);
            return cardView;
        } else if (type == AppCardType.VALUATION_CODE) {
            // initWithHolder takes the recycled view as it is and gives back the handle to bind.
            ValuationHandle handle = ValuationHandle.initWithHolder(convertView, mActivity);
            handle.initData((ValuationResponse) item);
            return handle.getView();
        } else if (type == AppCardType.HAND_BOOK_CODE) {
            HandBookHandle handle = HandBookHandle.initWithHolder(convertView, mActivity);
            handle.initData((HandBookResponse) item);
            return handle.getView();
        } else if (type == AppCardType.SELL_CAR_CODE) {
            SellCarHandle handle = SellCarHandle.initWithHolder(convertView, mActivity);
            handle.initData((UsecarSellCarBean) item);
            return handle.getView();
        } else if (type == AppCardType.ACTIVE_ZONE_CODE) {
            ActiveZoneHandle handle = ActiveZoneHandle.initWithHolder(convertView, mActivity);
            handle.initData((ActiveZoneResponse) item);
            return handle.getView();
        } else if (type == AppCardType.VIDEO_INSTRUCTIONS_CODE) {
            VideoInstructionHandle handle = convertView != null ? (VideoInstructionHandle) convertView.getTag() : new VideoInstructionHandle(mActivity);
            handle.initData((InstructionResponse) item);
            return handle.getView();
        } else if (type == AppCardType.OPERATE_CODE) {
            OperateHandle handle = convertView != null ? (OperateHandle) convertView.getTag() : new OperateHandle(mActivity);
            handle.initData((UsecarOperateResponse) item);
            return handle.getView();
        }
        // A null result sends getView to its fallback.
        return null;
    }

    /**
     * Stores the handle on its view so the next recycle of that view finds it, and returns the
     * view so callers can return it directly.
     */
    private static View tagged(View view, Object handle) {
        view.setTag(handle);
        return view;
    }
}
