/*
 * Builds and holds one card view showing a horizontally scrolling row of activity items, each with
 * a picture and a title, and logs an exposure event when an item comes into screen range. The
 * constructor inflates the layout and attaches a pre-draw listener and a scroll listener. Both
 * walk the item views by index alongside activeZoneBeans and pass each pair to checkChildViewShow,
 * whose isShow flag keeps an item from logging twice while it stays in range. initData rebuilds
 * the row only for a new response object, parsing each bean's statistics JSON into the
 * StatisticsBean that the exposure and click logs read.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.ActiveZoneResponse;
import com.calbedor.main.discovery.bean.ActiveZoneResponse.ActiveZoneBean;
import com.calbedor.main.discovery.bean.ActiveZoneResponse.StatisticsBean;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.util.ViewUtils;
import com.calbedor.main.discovery.view.UseCarHorizontalScrollView;
import com.calbedor.main.discovery.view.UseCarHorizontalScrollView.onScrollChangedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveZoneHandle {

	View rootView;
	ActiveZoneResponse response;
	/**
	 * Entry i of this list must match child i of containerLL; initData replaces it with the
	 * response's list while adding one child per bean.
	 */
	List<ActiveZoneBean> activeZoneBeans = new ArrayList<ActiveZoneResponse.ActiveZoneBean>();
	TextView titleTv;
	LinearLayout containerLL;
	UseCarHorizontalScrollView containerHSV;
	/**
	 * Screen width in pixels, used as the right edge when deciding whether an item is in range.
	 */
	int screenW;
	private Gson gson = new Gson();

	public ActiveZoneHandle(Context context) {
		rootView = View.inflate(context, R.layout.usecar_active_zone_layout, null);
		titleTv = rootView.findViewById(R.id.usecar_card_title_tv);
		titleTv.setText("最新活动");
		titleTv.getPaint().setFakeBoldText(true);
		containerLL = rootView.findViewById(R.id.usecar_card_active_container_ll);
		containerHSV = rootView.findViewById(R.id.usecar_card_active_container_sv);
		
		screenW = ScreenUtils.getScreenWidth(context);
		
		onPreDrawListener = new OnPreDrawListener() {
			
			private int SHOWN_TYPE_IDLE = -1;
			private int SHOWN_TYPE_SHOW = 0;
			private int SHOWN_TYPE_HIDE = 1;			
			// Starting as hidden makes the first frame in which the card is shown count as a
			// hide-to-show change.
			private int shownType = SHOWN_TYPE_HIDE;
			
			@Override
			public boolean onPreDraw() {
				
				// Runs before every frame; only a hide-to-show change resets every isShow to 0, so
				// items in range log their exposure again each time the card comes back into view.
				int currentShownType = ActiveZoneHandle.this.isShown() ? SHOWN_TYPE_SHOW : SHOWN_TYPE_HIDE ;
				if (currentShownType == SHOWN_TYPE_SHOW && shownType == SHOWN_TYPE_HIDE) {
					
					for (int index = 0; index < containerLL.getChildCount(); index++) {
						ActiveZoneBean activeZoneBean = activeZoneBeans.get(index);
						activeZoneBean.isShow = 0;
						checkChildViewShow(index, activeZoneBean);
					}
				}
				shownType = currentShownType;
				return true;
			}
		};
		rootView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
		// Horizontal scrolling rechecks every item without resetting flags, so only items newly
		// entering range log.
		containerHSV.setScrollListener(new onScrollChangedListener() {
			
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				
				for (int index = 0; index < containerLL.getChildCount(); index++) {
					
					ActiveZoneBean activeZoneBean = activeZoneBeans.get(index);
					checkChildViewShow(index, activeZoneBean);
				}
			}
		});
		
		// Lets initWithHolder get this handle back from a recycled view.
		rootView.setTag(this);
	
	}

	OnPreDrawListener onPreDrawListener;
	/**
	 * Shown means the view and its ancestors are visible and the bottom of its on-screen rectangle
	 * lies below the screen's top edge.
	 */
	public boolean isShown() {
		Rect rect = new Rect();
		rootView.getGlobalVisibleRect(rect);
		return rootView.isShown() && rect.bottom > 0;
	}

	/**
	 * With screenW 1080, an item spanning left 1000 to right 1300 is in range (right >= 0, left <=
	 * 1080), while one at left 1100 is not and gets isShow reset to 0 so it can log later; an
	 * in-range item logs only if isShow was 0 and statistics were parsed, then isShow becomes 1
	 * either way.
	 */
	private void checkChildViewShow(int index, ActiveZoneBean activeZoneBean) {
		
		View childView = containerLL.getChildAt(index);
		Rect scrollBounds = new Rect();
		childView.getGlobalVisibleRect(scrollBounds);
		if (scrollBounds.right >= 0 && scrollBounds.left <= screenW) {

			if (activeZoneBean.isShow == 0 && activeZoneBean.getStatisticsBean() != null) {

				StatisticsBean statisticsBean = activeZoneBean.getStatisticsBean();
				if (statisticsBean != null) {

					UseCarPVUtil.pvShowWithoutUserId("operation_location_sight", getUmsParams(statisticsBean, activeZoneBean.getPosition()));
				}
			}
			activeZoneBean.isShow = 1;

		} else {
			activeZoneBean.isShow = 0;
		}
	}
	
	public View getView() {
		return rootView;
	}
	
	
	/**
	 * Shared by every item; it reads the bean from the tag set in initData, opens its scheme, logs
	 * a click, and logs an operation click when statistics exist. Any exception is printed and
	 * swallowed.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				ActiveZoneBean activeZoneBean = (ActiveZoneBean) v.getTag();
				SchemaUtil.invokeActivity(v.getContext(), activeZoneBean.getScheme());
				
				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("url#1", activeZoneBean.getScheme() + "");
				UseCarPVUtil.pvClick("usecar_service_page_activity_card", paramMap);
				
				StatisticsBean statisticsBean = activeZoneBean.getStatisticsBean();
				if (statisticsBean != null) {
					UseCarPVUtil
							.pvClickWithoutUserId("operation_location", getUmsParams(statisticsBean, activeZoneBean.getPosition()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
	/**
	 * Combines the parsed statistics fields with a fixed operationid and the bean's position as a
	 * string.
	 */
	public DiscoveryUmsParam getUmsParams(StatisticsBean statisticsBean, int position) {

		DiscoveryUmsParam paramMap = new DiscoveryUmsParam();

		paramMap.put("site_id", statisticsBean.getSite_id());
		paramMap.put("category_id", statisticsBean.getCategory_id());
		paramMap.put("sub_category_id", statisticsBean.getSub_category_id());
		paramMap.put("activityid", statisticsBean.getActivityid());
		paramMap.put("pvareaid", statisticsBean.getPvareaid());
		paramMap.put("operationid", "user_car_homepage;3");
		paramMap.put("position", position + "");

		return paramMap;
	}

	/**
	 * Reuses the handle stored on convertView's tag; a null view or a failed cast creates a new
	 * handle.
	 */
	public static ActiveZoneHandle initWithHolder(View convertView, Context context) {
		ActiveZoneHandle holder = null;
		try {
			if (convertView != null) {
				holder = (ActiveZoneHandle) convertView.getTag();
				
			} else {
				holder = new ActiveZoneHandle(context);
			}
		} catch (Exception e) {
			holder = new ActiveZoneHandle(context);
		}
		return holder;
	}

	public void initData(ActiveZoneResponse response) {

		// Reference comparison: passing the same object again keeps the existing views and flags,
		// while a new object, even with equal content, rebuilds the row.
		if (this.response != response) {

			Context context = rootView.getContext();
			LinearLayout.LayoutParams layoutParams;
			this.response = response;
			
			containerLL.removeAllViews();
			
			// One LayoutParams instance is shared by all items, giving each a 7dp gap on its
			// right.
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = ScreenUtils.dpToPxInt(context, 7);
			
			this.activeZoneBeans = response.getActivity();
			for (int index = 0; index < response.getActivity().size(); index++) {
				
				ActiveZoneBean activeZoneBean = response.getActivity().get(index);
				StatisticsBean statisticsBean = null;
				
				// A failed parse leaves this bean without statistics, so both operation logs skip
				// it while the item still shows and still logs its plain click.
				try {
					statisticsBean = gson.fromJson(activeZoneBean.getStatistics(), new TypeToken<StatisticsBean>() {}.getType());
					activeZoneBean.setStatisticsBean(statisticsBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				View activeZoneItem = View.inflate(context, R.layout.usecar_active_zone_item, null);

				AHPictureView ahImageView = activeZoneItem.findViewById(R.id.usecar_active_zone_item_iv);
				AHDisplayOptions displayOptions = DiscoveryRoundUtil.getRoundOption(context.getResources(), 4);
				ViewUtils.initImageSetNullBackGround(ahImageView, activeZoneBean.getPicurl(), displayOptions);
				
				TextView textView = activeZoneItem.findViewById(R.id.usecar_active_zone_item_tv);
				textView.setText(activeZoneBean.getTitle());
				
				activeZoneItem.setOnClickListener(onClickListener);
				activeZoneItem.setTag(activeZoneBean);
				
				containerLL.addView(activeZoneItem, layoutParams);
			}
		}
	}
	
}
