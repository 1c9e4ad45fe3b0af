/*
 * Adapter that turns a mixed list of discovery entities into five kinds of row: section titles,
 * two-up recommendation pairs, single goods, a footer and banner spreads. getItemViewType maps
 * each entry's runtime class to a type from 0 to 4. getView then inflates the matching layout, or
 * reuses a recycled row through the holder kept in its tag, and binds text, images, colors and
 * click listeners. Every click opens a URL in CommBrowserActivity and then posts one or two
 * analytics events through the private helpers, which build a DiscoveryUmsParam of numbered fields
 * and send it with UmsAnalytics. A title row's spacer depends on the entry before it, so binding
 * also reads neighbouring entries from mList.
 */
package com.calbedor.main.discovery.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DiscoveryGoodsEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemFooterEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemRecommendEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemSpreadEntity;
import com.calbedor.main.discovery.bean.DiscoveryListItemTitleEntity;
import com.calbedor.main.discovery.bean.DiscoveryRecommendEntity;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.business.ui.selectimg.view.FixedScaleRemoteImageView;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.ResUtil;

/**
 * Entries in the inherited mList must be one of the five entity classes tested in getItemViewType;
 * the position of each entry in mList is also its row position.
 */
public class DiscoveryListItemAdapter extends ArrayListAdapter<Object> {

	private static final String TAG = "DiscoveryListItemAdapter";
	
	public DiscoveryListItemAdapter(Activity context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// The order of the instanceof checks does not matter unless one entity class extends
		// another, in which case the first match wins.
		Object item = mList.get(position);
		
		if(item instanceof DiscoveryListItemTitleEntity){
			//1.标题
			return 0;
		}else if(item instanceof DiscoveryListItemRecommendEntity){
			//2.推荐
			return 1;
		}else if(item  instanceof DiscoveryGoodsEntity){
			//3.单商品信息
			return 2;
		}else if (item instanceof DiscoveryListItemFooterEntity) {
			//4.footer
			return 3;
		}else if (item instanceof DiscoveryListItemSpreadEntity) {
			//5.广告
			return 4;
		}
		
		// Any other class gets -1, the framework's ignore type, so such rows are never recycled;
		// getView matches no case for them and returns convertView unchanged.
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		
		// Must equal the number of distinct non-negative types returned above (0 to 4), because
		// the list uses each type as an index into its recycle pools.
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The row starts as the recycled view; each case replaces it only when convertView is null
		// and a fresh layout is inflated.
		View row = convertView;
		
		// The list only hands back a convertView produced for the same view type, which is why
		// each else branch can cast the tag to that type's holder.
		int type = getItemViewType(position);
		
		final Object item = mList.get(position);
		
		switch (type) {
		//1.标题
		case 0:
			
			final DiscoveryListItemTitleEntity titlEntity = (DiscoveryListItemTitleEntity)item;
			
			TitleViewHolder titleHolder;
			if(convertView == null){
				row = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_title, null);
				titleHolder = new TitleViewHolder();
				titleHolder.cutoffline=row.findViewById(R.id.discovery_listitem_title_cutoffline1);
				titleHolder.block=row.findViewById(R.id.discovery_listitem_title_block);
				titleHolder.title = (TextView)row.findViewById(R.id.discovery_listitem_title);
				
				
				// Storing the holder in the tag lets later binds of a recycled row skip every
				// findViewById lookup.
				row.setTag(titleHolder);
			}else{
				titleHolder = (TitleViewHolder)convertView.getTag();
			}
			
			titleHolder.title.setText(titlEntity.getTitle());
			// Colors are looked up by resource name through ResUtil on every bind rather than
			// stored in the holder.
			titleHolder.title.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
			titleHolder.title.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor45"));
			titleHolder.cutoffline.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
			titleHolder.block.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor31"));
			// Reset first, because a recycled title row may still show the block from the position
			// it was last bound to.
			titleHolder.block.setVisibility(View.GONE);
			// Positions 0 and 1 always show the block. From position 2 on, it shows only when the
			// previous entry is a spread whose spreadid is "0", meaning that banner was collapsed
			// to GONE. For example, a title at 5 after a hidden spread at 4 shows the block; a
			// title at 5 after a goods entry stays GONE.
			if (position>1) {
					if (getItemViewType(position-1) ==4) {
						Object lastitem = mList.get(position-1);
						DiscoveryListItemSpreadEntity lastitementity = (DiscoveryListItemSpreadEntity)lastitem;
						// getSpreadid() is dereferenced directly, so every spread entity needs a
						// non-null id.
						if (!lastitementity.getSpreadid().equals("0")) {
							titleHolder.block.setVisibility(View.GONE);
						}else {
							titleHolder.block.setVisibility(View.VISIBLE);
						
						}
					}
					
				
			} else {
				titleHolder.block.setVisibility(View.VISIBLE);
			}
		
			
			break;
			//2.推荐列表
		case 1:
			
			final DiscoveryListItemRecommendEntity recommendEntity = (DiscoveryListItemRecommendEntity)item;
			
			RecommendViewHolder recommendHolder;
			
			if(convertView == null){
				row = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_recommed, null);
				recommendHolder = new RecommendViewHolder();
				
				recommendHolder.rootLayout = (LinearLayout)row.findViewById(R.id.discovery_listitem_recommend_layout);
				recommendHolder.leftLayout = (RelativeLayout)row.findViewById(R.id.discovery_listitem_recommend_left_layout);
				recommendHolder.rightLayout = (RelativeLayout)row.findViewById(R.id.discovery_listitem_recommend_right_layout);
				
				recommendHolder.cutofflienVertical = row.findViewById(R.id.discovery_listitem_recommend_left_vertical_cutoffline);
				recommendHolder.cutofflienLeft = row.findViewById(R.id.discovery_listitem_recommend_left_horizontal_cutoffline);
				recommendHolder.cutofflienRight = row.findViewById(R.id.discovery_listitem_recommend_right_horizontal_cutoffline);
				
				recommendHolder.carImgLeft = (FixedScaleRemoteImageView)row.findViewById(R.id.discovery_listitem_recommend_left_img);
				recommendHolder.carImgRight = (FixedScaleRemoteImageView)row.findViewById(R.id.discovery_listitem_recommend_right_img);
				
				recommendHolder.titleLeft = (TextView)row.findViewById(R.id.discovery_listitem_recommend_left_title);
				recommendHolder.titleRight = (TextView)row.findViewById(R.id.discovery_listitem_recommend_right_title);
				
				recommendHolder.adLeft = (TextView)row.findViewById(R.id.discovery_listitem_recommend_left_ad);
				recommendHolder.adRight = (TextView)row.findViewById(R.id.discovery_listitem_recommend_right_ad);
				
				recommendHolder.priceLeft = (TextView)row.findViewById(R.id.discovery_listitem_recommend_left_price);
				recommendHolder.priceRight = (TextView)row.findViewById(R.id.discovery_listitem_recommend_right_price);
				recommendHolder.pricefctLeft = (TextView)row.findViewById(R.id.discovery_listitem_recommend_left_fctprice);
				recommendHolder.pricefctRight = (TextView)row.findViewById(R.id.discovery_listitem_recommend_right_fctprice);
				
				row.setTag(recommendHolder);
			}else{
				// Here row is still convertView, so this reads the same tag the other cases read
				// from convertView.
				recommendHolder = (RecommendViewHolder)row.getTag();
			}
			
			// Index 0 fills the left cell and index 1 the right cell; any further entries in the
			// array are not shown.
			final DiscoveryRecommendEntity[] arrayRecommed = recommendEntity.getArrayRecommed();
			
			recommendHolder.rootLayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor45"));
			recommendHolder.cutofflienVertical.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
			
			//左边
			if(arrayRecommed == null || arrayRecommed.length <= 0){
				// INVISIBLE rather than GONE keeps the empty cell's space in the layout, so the
				// other cell keeps its place.
				recommendHolder.leftLayout.setVisibility(View.INVISIBLE);
			}else{
				final DiscoveryRecommendEntity left = arrayRecommed[0];
				recommendHolder.leftLayout.setVisibility(View.VISIBLE);
				
				// The placeholder replaces whatever image the recycled view last showed before the
				// logo URL for this entry is set.
				recommendHolder.carImgLeft.setImageResource(R.drawable.default_5_300);
				recommendHolder.carImgLeft.setImageUrl(left.getLogo());
				recommendHolder.carImgLeft.setRatio(0.75f);
				recommendHolder.titleLeft.setText(left.getTitle());
				recommendHolder.adLeft.setText(left.getAdinfo());
				recommendHolder.priceLeft.setText(left.getPrice());
				recommendHolder.pricefctLeft.setText(left.getFctprice());
				
				//中划线
				recommendHolder.pricefctLeft.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// Paint.setFlags replaces the whole flag set with strike-through alone, which
				// clears anti-aliasing; this line turns it back on.
				recommendHolder.pricefctLeft.getPaint().setAntiAlias(true);
				
				//价格一致的话，不显示划线价格
				if(left.getPrice().equalsIgnoreCase(left.getFctprice())){
					// The struck-through price is hidden when both strings match ignoring case,
					// e.g. price "15.98" and fctprice "15.98"; with "14.98" and "15.98" it stays
					// visible. The price getters must not return null.
					recommendHolder.pricefctLeft.setVisibility(View.INVISIBLE);
				}else{
					recommendHolder.pricefctLeft.setVisibility(View.VISIBLE);
				}
				
				recommendHolder.leftLayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor45"));
				recommendHolder.cutofflienLeft.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
				recommendHolder.titleLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
				recommendHolder.adLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
				recommendHolder.priceLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor07"));
				recommendHolder.pricefctLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
				
				//左边点击跳转
				recommendHolder.leftLayout.setOnClickListener(new OnClickListener() {
					// The listener is replaced on every bind so a recycled cell always opens the
					// entry now bound to it. Clicks report sourceid 5 to the car-mall event, pass
					// type+1 as both itemtypeid and moduleid (type 0 gives "1"), and always send
					// isid "1".
					@Override
					public void onClick(View v) {
						//跳转到外链地址
						CommBrowserActivity.invoke(mContext,left.getMurl());
						
						//车商城统计
						AnalyticsClickPvParamsCarMall(left.getMurl(),5);
						
						//发现推荐部分点击
						AnalyticsClickPvParamsCustormModule(left.getPvid(), String.valueOf(left.getType()+1), String.valueOf(left.getType()+1), String.valueOf(left.getId()), String.valueOf(left.getPosition()),"1");
						
					}
				});
				
			}
			
			//右边
			if(arrayRecommed == null || arrayRecommed.length <=1){
				recommendHolder.rightLayout.setVisibility(View.INVISIBLE);
			}else{
				// The right cell needs at least two entries; with exactly one, only the left cell
				// shows and this cell is hidden.
				final DiscoveryRecommendEntity right = arrayRecommed[1];
				recommendHolder.rightLayout.setVisibility(View.VISIBLE);
				
				recommendHolder.carImgRight.setImageResource(R.drawable.default_5_300);
				recommendHolder.carImgRight.setImageUrl(right.getLogo());
				recommendHolder.carImgRight.setRatio(0.75f);
				recommendHolder.titleRight.setText(right.getTitle());
				recommendHolder.adRight.setText(right.getAdinfo());
				recommendHolder.priceRight.setText(right.getPrice());
				recommendHolder.pricefctRight.setText(right.getFctprice());
				
				//中划线
				recommendHolder.pricefctRight.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				recommendHolder.pricefctRight.getPaint().setAntiAlias(true);
				
				//价格一致的话，不显示划线价格
				if(right.getPrice().equalsIgnoreCase(right.getFctprice())){
					recommendHolder.pricefctRight.setVisibility(View.INVISIBLE);
				}else{
					recommendHolder.pricefctRight.setVisibility(View.VISIBLE);
				}

				recommendHolder.rightLayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor45"));
				recommendHolder.cutofflienRight.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
				recommendHolder.titleRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
				recommendHolder.adRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
				recommendHolder.priceRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor07"));
				recommendHolder.pricefctRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
				
				recommendHolder.rightLayout.setOnClickListener(new OnClickListener() {
					// Same reporting as the left cell: sourceid 5, type+1 for both the item type
					// and the module, and isid "1".
					@Override
					public void onClick(View v) {
						//跳转到外链地址
						CommBrowserActivity.invoke(mContext,right.getMurl());
						
						//车商城统计
						AnalyticsClickPvParamsCarMall(right.getMurl(),5);
						
						//发现推荐部分点击
						AnalyticsClickPvParamsCustormModule(right.getPvid(), String.valueOf(right.getType()+1), String.valueOf(right.getType()+1),String.valueOf(right.getId()), String.valueOf(right.getPosition()),"1");
						
					}
				});

			}
			
			break;
			
		case 2:
			//3.单商品信息
			final DiscoveryGoodsEntity goodsEntity = (DiscoveryGoodsEntity)item;
			
			GoodsViewHolder goodsHolder;
			if(convertView == null){
				// Single goods rows use their own layout and a different placeholder drawable from
				// the recommendation cells.
				row = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_goods, null);
				goodsHolder = new GoodsViewHolder();
				
				goodsHolder.rootLayout = (RelativeLayout)row.findViewById(R.id.discovery_listitem_goods_layout);
				
				goodsHolder.cutofflienHorizontal = row.findViewById(R.id.discovery_listitem_goods_horizontal_cutoffline);
				
				goodsHolder.carImg = (FixedScaleRemoteImageView)row.findViewById(R.id.discovery_listitem_goods_img);
				goodsHolder.historyImg=(ImageView)row.findViewById(R.id.discovery_listitem_goods_img_history);
				goodsHolder.title = (TextView)row.findViewById(R.id.discovery_listitem_goods_title);
				goodsHolder.ad = (TextView)row.findViewById(R.id.discovery_listitem_goods_ad);
				goodsHolder.price = (TextView)row.findViewById(R.id.discovery_listitem_goods_price);
				goodsHolder.fctprice = (TextView)row.findViewById(R.id.discovery_listitem_goods_fctprice);
				
				row.setTag(goodsHolder);
			}else{
				goodsHolder = (GoodsViewHolder)convertView.getTag();
			}
			
			goodsHolder.historyImg.setVisibility(View.GONE);
			// Both branches set the marker explicitly, so a recycled row never keeps the history
			// marker of an earlier entry.
			if (goodsEntity.isIshistory()) {
				goodsHolder.historyImg.setVisibility(View.VISIBLE);
			} else {
				goodsHolder.historyImg.setVisibility(View.GONE);
			}
			
			
			goodsHolder.carImg.setImageResource(R.drawable.default_6_200);
			goodsHolder.carImg.setImageUrl(goodsEntity.getLogo());
			goodsHolder.carImg.setRatio(0.75f);
			goodsHolder.title.setText(goodsEntity.getTitle());
			
			goodsHolder.ad.setText(goodsEntity.getAdinfo());
			
			goodsHolder.price.setText(goodsEntity.getPrice());
			goodsHolder.fctprice.setText(goodsEntity.getFctprice());
			
			//中划线
			goodsHolder.fctprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// As in the recommendation cells, setFlags drops anti-aliasing, so it is set again
			// here.
			goodsHolder.fctprice.getPaint().setAntiAlias(true);
			
			//价格一致的话，不显示划线价格
			if(goodsEntity.getPrice().equalsIgnoreCase(goodsEntity.getFctprice())){
				// Same rule as the recommendation cells: an equal price and fctprice, compared
				// ignoring case, hides the struck-through price.
				goodsHolder.fctprice.setVisibility(View.INVISIBLE);
			}else{
				goodsHolder.fctprice.setVisibility(View.VISIBLE);
			}
			
			goodsHolder.title.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
			goodsHolder.ad.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
			goodsHolder.price.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor07"));
			goodsHolder.fctprice.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
			
			goodsHolder.rootLayout.setOnClickListener(new OnClickListener() {
				// Goods clicks report sourceid 6 instead of 5, and always send moduleid "3", while
				// itemtypeid is still type+1.
				@Override
				public void onClick(View v) {
					//跳转到外链地址
					CommBrowserActivity.invoke(mContext,goodsEntity.getMurl());
					
					//车商城统计
					AnalyticsClickPvParamsCarMall(goodsEntity.getMurl(),6);
					
					//发现推荐部分点击
					AnalyticsClickPvParamsCustormModule(goodsEntity.getPvid(), String.valueOf(goodsEntity.getType()+1), "3", String.valueOf(goodsEntity.getId()), String.valueOf(goodsEntity.getPosition()),"1");
					
				}
			});
			
			goodsHolder.rootLayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor45"));
			goodsHolder.cutofflienHorizontal.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
			
			break;
			
		case 3:
			//4.footer
			final DiscoveryListItemFooterEntity footerEntity = (DiscoveryListItemFooterEntity)item;
			FooterViewHolder footerHolder;
			if(convertView == null){
				// attachToRoot is false, so the inflated footer is returned detached and the list
				// view attaches it itself.
				row =mContext.getLayoutInflater().inflate(R.layout.discovery_footerview, null,false);
				footerHolder = new FooterViewHolder();

				footerHolder.mFooterRoot= (RelativeLayout) row.findViewById(R.id.discovery_footer_root_layout);
				footerHolder.mFooterLayout= (LinearLayout) row.findViewById(R.id.discovery_footer_layout);
				footerHolder.mFooterCutoffline=row.findViewById(R.id.discovery_footer_cutoffline);
				
				row.setTag(footerHolder);//创建出Holder的时候把footerHolder 设置Tag
			}else{
				footerHolder = (FooterViewHolder)convertView.getTag();
			}

			// The footer reports typeid 4 with position 0; the helper adds 1, so the event carries
			// position "1".
			footerHolder.mFooterLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//跳转到外链地址
					CommBrowserActivity.invoke(mContext,footerEntity.getCarmallurl());
					
					//广告
					AnalyticsClickPvParamsCommon(4, 0, footerEntity.getCarmallurl());
				}
			});
			
			// The footer background uses the same color name as the title spacer block.
			footerHolder.mFooterRoot.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor31"));
			footerHolder.mFooterCutoffline.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
			
			break;
			
		case 4:
			//5.广告
			final DiscoveryListItemSpreadEntity spreadEntity = (DiscoveryListItemSpreadEntity)item;
			
			SpreadViewHolder spreadHolder;
			if(convertView == null){
				row = mContext.getLayoutInflater().inflate(R.layout.discovery_listitem_spread, null);
				
				spreadHolder = new SpreadViewHolder();
				spreadHolder.spreadImg = (FixedScaleRemoteImageView)row.findViewById(R.id.discovery_listitem_spread_img);
				spreadHolder.cutofflienTop = row.findViewById(R.id.discovery_listitem_spread_cutoffline);
				row.setTag(spreadHolder);
				
			}else{
				spreadHolder = (SpreadViewHolder)convertView.getTag();
			}

			spreadHolder.cutofflienTop.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
			
			// A ratio of 0.25 gives the banner a flatter shape than the 0.75 used for goods
			// images.
			spreadHolder.spreadImg.setRatio(0.25f);
			spreadHolder.spreadImg.setImageResource(R.drawable.discovery_default_ad_bg);
			spreadHolder.spreadImg.setImageUrl(spreadEntity.getBannerimg());
			spreadHolder.spreadImg.setOnClickListener(new OnClickListener() {
				// The entity position is increased by 1 here and again inside the helper, so an
				// entity at position 0 is reported as "2".
				@Override
				public void onClick(View v) {
					//跳转到外链地址
					CommBrowserActivity.invoke(mContext,spreadEntity.getDetailurl());
					
					//广告
					AnalyticsClickPvParamsCommon(5,spreadEntity.getPosition()+1,spreadEntity.getDetailurl());
					
				}
			});
			// A spreadid of "0" collapses the banner and its divider with GONE; the title row
			// after it then shows its spacer block instead.
			if (!spreadEntity.getSpreadid().equals("0")) {
				spreadHolder.spreadImg.setVisibility(View.VISIBLE);
				spreadHolder.cutofflienTop.setVisibility(View.VISIBLE);
			}else {
				spreadHolder.spreadImg.setVisibility(View.GONE);
				spreadHolder.cutofflienTop.setVisibility(View.GONE);
			}
			break;
		}
		// For an unmatched type, row is still the convertView that was passed in, which may be
		// null.
		return row;
	}
	
	@Override
	public int getCount() {
		// Guarded against a null list, while getItemViewType and getView index mList without a
		// check.
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the whole list is null; a bad position still throws from the
		// list.
		return (mList == null) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
		
	/**
	 * Filled once when a title layout is inflated and reused on every later bind of that row.
	 */
	static class TitleViewHolder{

		public TextView title;
		public View cutoffline;
		public View block;//空白
	}
	
	/**
	 * Left and right fields mirror each other; each cell binds only when the entity array is long
	 * enough to reach it.
	 */
	static class RecommendViewHolder{
		public LinearLayout rootLayout;
		
		public RelativeLayout leftLayout;
		public RelativeLayout rightLayout;
		
		public TextView titleLeft;
		public TextView adLeft;
		public TextView priceLeft;
		public TextView pricefctLeft;
		
		public TextView titleRight;
		public TextView adRight;
		public TextView priceRight;
		public TextView pricefctRight;
		
		public FixedScaleRemoteImageView carImgLeft;
		public FixedScaleRemoteImageView carImgRight;
		
		public View cutofflienVertical;
		public View cutofflienLeft;
		public View cutofflienRight;
	}
	
	static class GoodsViewHolder{
		public RelativeLayout rootLayout;
		public View cutofflienHorizontal;
		
		public TextView title;
		public TextView ad;
		public TextView price;
		public TextView fctprice;
		
		public FixedScaleRemoteImageView carImg;
		public ImageView historyImg;
	}
	
	/**
	 * The divider and the banner image are shown and hidden together according to spreadid.
	 */
	static class SpreadViewHolder{
		public View cutofflienTop;
		public FixedScaleRemoteImageView spreadImg;
	}
	
	/**
	 * footer 底部
	 */
	static class FooterViewHolder{
		private TextView mFooterTv;
		
		private LinearLayout mFooterLayout;
		
		private View mFooterCutoffline;
		
		private RelativeLayout mFooterRoot;
		
	}
	
	
	/**
	 * 广告：
	 * <p> 统计发现频道广告位点击埋点
	 * @param typeid  广告类型
	 * @param position 广告位置
	 * @param url 回跳连接
	 */
	private void AnalyticsClickPvParamsCommon(int typeid,int position,String url){
		// The third argument of each put is the field's order number, 1 to 7. The user id,
		// coordinates and city id are read at click time, not when the row was bound. The position
		// field is sent as position+1. The event is posted under the name "discovery_promotion".
		final DiscoveryUmsParam params = new DiscoveryUmsParam();
		
		//类型
		params.put("typeid", String.valueOf(typeid),1);
		
		//userid
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2); // 用户id
		
		//位置
		params.put("position", String.valueOf(position+1),3);
		
		//url
		params.put("url", url,4);//回跳链接
		
		//坐标和城市
		params.put("latid", SpHelper.getLocalLa(), 5);//坐标
		params.put("lotid", SpHelper.getLocalLo(), 6);//坐标
		params.put("cityid", LocationHelper.getInstance().getCurrentCityId(), 7); // 城市id
		UmsAnalytics.postEventWithParams("discovery_promotion",
				params);
		
	}
	
	
	/**
	 * 发现推荐部分点击
	 * <p> 统计发现频道推荐位点击埋点
	 * @param pvid pvid
	 * @param itemtypeid 推荐内容类型
	 * @param moduleid  推荐模块id
	 * @param itemid   推荐内容id
	 * @param posid  推荐位置id
	 * @param isid 	 展示形式
	 */
	private void AnalyticsClickPvParamsCustormModule(String pvid,String itemtypeid,String moduleid ,String itemid,String posid,String isid){
		// All values arrive as strings and are sent as given, apart from the user id, which is
		// read at click time. The fields are numbered 1 to 7 and sent under
		// "discovery_custom_module".
		final DiscoveryUmsParam params = new DiscoveryUmsParam();

		params.put("pvid", pvid,1);
				params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2); // 用户id
				params.put("item_typeid", itemtypeid,3);
				params.put("moduleid",moduleid ,4);
				params.put("item_id", itemid,5);
				params.put("pos_id", posid,6);
				params.put("is_id", isid,7);
				UmsAnalytics.postEventWithParams("discovery_custom_module",
						params);

	}
	/**
	 * 车商城商品点击统计
	 * @param url 商品链接
	 * @param sourceid 商品来源标识
	 */
	private void AnalyticsClickPvParamsCarMall(String url ,int sourceid) {
		// objecttype is always "0" here; only the URL and sourceid change between callers (5 for
		// recommendation cells, 6 for single goods).
		final DiscoveryUmsParam params = new DiscoveryUmsParam();
				params.put("url", url, 1); // 车商品
				params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2); // 用户id
				params.put("objecttype", String.valueOf(0), 3);
				params.put("sourceid", String.valueOf(sourceid), 4); // 商品来源标识
				params.put("latid", SpHelper.getLocalLa(), 5);// 坐标
				params.put("lotid", SpHelper.getLocalLo(), 6);// 坐标
				params.put("cityid", LocationHelper.getInstance().getCurrentCityId(), 7); // 城市id
				// The same coordinate and city lookups as the promotion event are attached, so
				// each car-mall click carries the location known at the time of the click.
				UmsAnalytics.postEventWithParams(
								"carmall_goods", params);
			
			
	}
}
