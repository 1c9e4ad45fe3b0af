/*
 * Card view that lists maintenance stores from a MaintainStoreResponse. initBodyView inflates the
 * body layout, and getViewHolder caches one MaintainStoreCardHolder on the view so child lookups
 * run only once. bindData rebuilds the container on every call. It adds one inflated row per
 * dealer with dividers between rows, each showing a name, a zone and distance line, a rounded
 * image and a five-star rating derived from the score percentage. Tapping the bottom view or a row
 * opens the linked page through SchemaUtil and sends a click event with the user id and the
 * pvindex.
 */
package com.calbedor.main.discovery.view.cardView;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DealersEntity;
import com.calbedor.main.discovery.bean.MaintainStoreResponse;
import com.calbedor.main.discovery.util.CommonUtils;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ICardViewHolder_V2;

import java.util.ArrayList;
import java.util.HashMap;

public class MaintainStoreCard extends BaseCardView implements ICardViewHolder_V2<MaintainStoreCard.MaintainStoreCardHolder> {

	/**
	 * The header and footer stay empty; only the body has content.
	 */
	public void initHeaderView(ViewGroup headerView) {
	}

	public void initBodyView(ViewGroup bodyRoot) {
		View.inflate(getContext(), R.layout.usecar_maintain_store_layout, bodyRoot);
	}

	public void initFooterView(ViewGroup footerView) {
	}

	public MaintainStoreCard(Context context) {
		super(context);
	}

	@Override
	public MaintainStoreCardHolder getViewHolder() {
		// The holder is stored under R.id.view_holder_key, so repeated calls return the same
		// instance instead of finding the child views again.
		MaintainStoreCardHolder holder = (MaintainStoreCardHolder) this.getTag(R.id.view_holder_key);
		if (holder == null) {
			holder = new MaintainStoreCardHolder(this);
			setTag(R.id.view_holder_key, holder);
		}
		return holder;
	}

	public class MaintainStoreCardHolder extends BaseCardViewHolder_V2 {
		private TextView mTitleView;
		private TextView mMoreView;
		private LinearLayout mContainerView;

		public MaintainStoreCardHolder(View holderView) {
			super(holderView);
			mTitleView = (TextView) holderView.findViewById(R.id.usecar_maintain_store_tips_tv);
			mTitleView.getPaint().setFakeBoldText(true);
			mMoreView = (TextView) holderView.findViewById(R.id.usecar_maintain_store_bottom_tv);
			mContainerView = (LinearLayout) holderView.findViewById(R.id.ll_miantain_store_container);
		}

		public void bindData(final MaintainStoreResponse data) {
			// One shared layout object for every star image: 12dp square with a 2dp right gap.
			LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(MaintainStoreCard.this.mContext, 12),ScreenUtils.dpToPxInt(MaintainStoreCard.this.mContext, 12));
			starParams.rightMargin = ScreenUtils.dpToPxInt(MaintainStoreCard.this.mContext, 2);
			// The response is stored as a tag and read back in onClick, so the listener uses
			// whatever the last bind stored.
			mMoreView.setTag(data);
			mMoreView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MaintainStoreResponse data = (MaintainStoreResponse) v.getTag();
					SchemaUtil.invokeActivity(MaintainStoreCard.this.mContext, data.getJumpListUrl());
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("userid#1", "" + UmsAnalytics.getUserId());
					params.put("secondidentity#2", "" + data.pvindex);
					UseCarPVUtil.pvClick("usecar_service_page_maintenanceshop_all", params);
				}
			});
			ArrayList<DealersEntity> dealersList = data.getDealers();
			// Old rows are removed so that a re-bind does not duplicate them; dealersList must be
			// non-null.
			mContainerView.removeAllViews();
			for (int i = 0; i < dealersList.size(); i++) {
				DealersEntity dealerBean = dealersList.get(i);
				// Each dealer receives the response's pvindex so that the row click can report it.
				dealerBean.setPvindex(data.pvindex);
				View itemView = View.inflate(MaintainStoreCard.this.mContext, R.layout.usecar_maintain_store_item_layout, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = ScreenUtils.dpToPxInt(MaintainStoreCard.this.mContext, 15);

				// A divider goes before every row except the first, so n dealers give n-1
				// dividers; rows after the first also get a 15dp top margin.
				if (i > 0) {
					params.topMargin = ScreenUtils.dpToPxInt(MaintainStoreCard.this.mContext, 15);
					View diver = new View(MaintainStoreCard.this.mContext);
					diver.setBackgroundColor(MaintainStoreCard.this.mContext.getResources().getColor(R.color.feed_back_press_color));
					LinearLayout.LayoutParams diverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getGlobalListDividerHeight());
					mContainerView.addView(diver, diverParams);
				}
				
				itemView.setOnClickListener(dealerClick);
				itemView.setTag(dealerBean);
				TextView rankView = (TextView) itemView.findViewById(R.id.tv_tag);
				// The rank tag is hidden with GONE when empty, so it takes no space.
				if (!TextUtils.isEmpty(dealerBean.getRankFlag())) {
					rankView.setText(dealerBean.getRankFlag());
					rankView.setVisibility(View.VISIBLE);
				} else {
					rankView.setVisibility(View.GONE);
				}
				
				TextView nameTv = (TextView) itemView.findViewById(R.id.usecar_mainstore_name_tv);
				nameTv.getPaint().setFakeBoldText(true);
				nameTv.setText(dealerBean.getName());
				TextView infoTv = (TextView) itemView.findViewById(R.id.usecar_mainstore_store_info_tv);
				StringBuilder sb = new StringBuilder();
				sb.append(dealerBean.getZoneName());
				// The distance is shown only when it is non-empty and not numerically zero. For
				// example, zone "A" with distance "2.5" gives "A / 距我2.5公里"; with an empty zone
				// the separator is dropped.
				if (!TextUtils.isEmpty(dealerBean.getDistance()) && Double.parseDouble(dealerBean.getDistance()) != 0) {
					if (!TextUtils.isEmpty(dealerBean.getZoneName())) {
						sb.append(" / ");
					}
					sb.append("距我" + dealerBean.getDistance() + "公里");
				}
				infoTv.setText(sb);

				final AHPictureView imageView = (AHPictureView) itemView.findViewById(R.id.usecar_mainstore_iv);
				AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(MaintainStoreCard.this.getResources(), 4);
				imageView.setDisplayOptions(options);
				imageView.setPerLoadBitmap(true);
				imageView.setPictureUrl(dealerBean.getHeadImage());
				imageView.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {

					@Override
					public void onSuccess(Uri imageUri, View view, ImageInfo imageInfo, Animatable animatable) {
						// A successful load removes the placeholder background behind the image.
						imageView.setBackground(null);
					}

					public void onFailure(Uri imageUri, View itemView, Throwable throwable) {

					}
				});
				LinearLayout starContainer = (LinearLayout) itemView.findViewById(R.id.usecar_washcar_star_container);
				double star = 0;
				try {
					String starStr = dealerBean.getScore();
					if (!TextUtils.isEmpty(starStr) && starStr.contains("%")) {
						// A score of "80%" gives 80 / 100 × 5 = 4.0 stars. A score without a %
						// sign, or one that Integer.parseInt rejects such as "85.5%", leaves 0
						// stars.
						star = (Integer.parseInt(starStr.substring(0, starStr.length() - 1)) / 100f) * 5;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				initCount(starContainer,star,starParams);
				itemView.setLayoutParams(params);
				mContainerView.addView(itemView);
			}
		}

		/**
		 * Star i is full when the rating exceeds i by at least 1, half when it exceeds i by at
		 * least 0.5, and empty otherwise; a rating of 3.5 gives full, full, full, half, empty.
		 */
		private void initCount(LinearLayout starContainer, double starcount,LinearLayout.LayoutParams params) {
			double status;
			for (int i = 0; i < 5; i++) {
				status = (starcount - i);
				ImageView imageView = new ImageView(starContainer.getContext());
				imageView.setLayoutParams(params);
				starContainer.addView(imageView);
				if (status >= 1) {
					imageView.setImageResource(R.drawable.star_full);
				} else if (status >= 0.5) {
					imageView.setImageResource(R.drawable.star_half);
				} else {
					imageView.setImageResource(R.drawable.star_space);
				}
			}
		}
		
		/**
		 * One listener shared by all rows; each click reads its dealer from the tag that bindData
		 * set on the row.
		 */
		View.OnClickListener dealerClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DealersEntity dealerBean = (DealersEntity) v.getTag();
				SchemaUtil.invokeActivity(v.getContext(), dealerBean.getDeatialUrl());
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("userid#1", "" + UmsAnalytics.getUserId());
				params.put("secondidentity#2", "" + dealerBean.getPvindex());
				UseCarPVUtil.pvClick("usecar_service_page_maintenanceshop_recommend",params);
			}
		};
	}
}
