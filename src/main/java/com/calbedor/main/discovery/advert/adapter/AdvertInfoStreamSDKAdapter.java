/*
 * Wraps an existing list adapter and draws the ad entries mixed into the discovery info stream.
 * getItemViewTypeEx maps each ad's view style to one of two type values, and getViewEx uses that
 * type to get a card holder, reused from the recycled view's tag or newly built, then binds the ad
 * and returns the holder's root view.
 */
package com.calbedor.main.discovery.advert.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.advert.holder.AdvertSmallPicInnerHolder;
import com.calbedor.mainlib.common.adapter.WrapperAdapter;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 * 发现资讯流
 */
public class AdvertInfoStreamSDKAdapter extends WrapperAdapter<AdvertItemBean> {

	private Context mContext;

	public AdvertInfoStreamSDKAdapter(BaseAdapter adapter, Context context) {
		super(adapter, context);
		mContext = context;
	}

	@Override
	public View getViewEx(AdvertItemBean entity, View convertView, ViewGroup parent) {
		int type = -1;
		type = this.getItemViewTypeEx(entity);

		AdvertItemLayoutBaseHolder holder = null;
		// Both types are drawn by the common ad card holder.
		if (type == ADVERT_CARD_TYPE_SMALL_PIC || type == ADVERT_CARD_TYPE_BIG_PIC_EXT) {
			holder = inflateCommonAdvertView(convertView);
		}
		// Every view style maps to type 0 or 1, so holder is set by this point; for example
		// viewstyle 3 falls to the default, gets type 0 and uses the small-picture card.
		View contentView = holder.getRootView();
		LogUtil.d("advertinfostream "," adview content "+ contentView.getContext());
	    contentView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.advert_list_item_selector));
		holder.bindData(entity, 0);

		return contentView;
	}
	//创建普通广告卡片view（ 3图、1图、文图、组图）
	private AdvertItemLayoutBaseHolder inflateCommonAdvertView(View convertView) {
		AdvertSmallPicInnerHolder salesRankingInnerHolder = null;
		// A recycled view carries its holder in its tag, set when the holder was built below, so
		// both card types share one holder class.
		if(convertView != null){
			salesRankingInnerHolder = (AdvertSmallPicInnerHolder) convertView.getTag();
		}else{
			salesRankingInnerHolder = new AdvertSmallPicInnerHolder(mContext);
			salesRankingInnerHolder.initView();
			salesRankingInnerHolder.getRootView().setTag(salesRankingInnerHolder);
		}
		return salesRankingInnerHolder;
	}


	public int getViewTypeCountEx() {
		return 2;  // 小图、大图两个类型
	}

	@Override
	public int getItemViewTypeEx(AdvertItemBean entity) {
		// Starts at 0, so any unlisted view style is drawn as a small-picture ad.
		int iRealType = 0;
		switch (entity.viewstyle) {

		case 7: // 小图广告：一图、两图、三图
			iRealType = ADVERT_CARD_TYPE_SMALL_PIC;
			break;
		case 19: // 大图广告
			iRealType = ADVERT_CARD_TYPE_BIG_PIC_EXT;
			break;

		default:
			break;
		}
		
		return iRealType;
	}
	
	// 类型值不能大于ListView类型数
	private static final int ADVERT_CARD_TYPE_SMALL_PIC = 0;//广告 (一图，两图，三图)
	private static final int ADVERT_CARD_TYPE_BIG_PIC_EXT= 1; // 大图  广告
}
