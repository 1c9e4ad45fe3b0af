/*
 * Shows the user's cars as swipeable cards, with indicator dots, or an empty-state panel when
 * there are none. The constructor wires the views, a PagerAdapter and the listeners; initData then
 * fills carEntities and picks the selected card. The selected card is tracked by index: the page
 * listener updates it, and getCurrentCar, the click handlers and the remind forwarding methods all
 * read it. Each card view gets a RemindHandle, stored in remindhandleMap by position, and work for
 * the selected car goes to the handle at index. Call setChangeCar before initData when the pages
 * and dots must be rebuilt; otherwise only a change in list size rebuilds them.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.RemindBean;
import com.calbedor.main.discovery.bean.UsecarFaultBean;
import com.calbedor.main.discovery.util.Action2;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.view.WrapContentHeightViewPager;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarHandle {
	View rootView;
	WrapContentHeightViewPager viewPager;
	PagerAdapter adapter;
	LinearLayout indicatorCardLayout;
	/**
	 * List owned by this class; initData clears and refills it in place, so the adapter always
	 * reads this same instance.
	 */
	List<MyCarEntity> carEntities = new ArrayList<>();
	/**
	 * Starts true so the first initData call builds the pages and dots.
	 */
	private boolean hasChanged = true;
	/**
	 * Set to true at the end of every initData, so the fault guide show event can fire only during
	 * the first call.
	 */
	private boolean isReportFault = false;
	// 提醒与公里数
	HashMap<Integer,RemindHandle> remindhandleMap = new HashMap<>();
	TextView addCarTv;
	FrameLayout emptyLayout;
	/**
	 * Position of the selected card; initData clamps it to 0 when it falls outside a new list.
	 */
	int index = 0;
	ViewPager.OnPageChangeListener pageChangeListener = null;

	public CarHandle(LinearLayout rootView, ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
		this.rootView = rootView;
		viewPager = (WrapContentHeightViewPager)rootView.findViewById(R.id.usecar_carcard_vp);
		TextView titleView = (TextView)rootView.findViewById(R.id.usecar_big_title_tv);
		titleView.getPaint().setFakeBoldText(true);
		indicatorCardLayout = (LinearLayout)rootView.findViewById(R.id.indicator_card_layout);
		addCarTv = (TextView)rootView.findViewById(R.id.usecar_car_add_tv);
		emptyLayout = (FrameLayout)rootView.findViewById(R.id.usecar_empty_ll);

		viewPager.setOnPageChangeListener(defaultPageChangeListener);
		// Keeps pages within five of the current one instantiated instead of destroying and
		// re-inflating them on each swipe.
		viewPager.setOffscreenPageLimit(5);
		emptyLayout.setOnClickListener(addCardListener);
		// Tag 0 tells addCardListener the click came from the empty panel, meaning the user has no
		// cars yet.
		emptyLayout.setTag(0);
		addCarTv.setOnClickListener(addCardListener);
		// Tag 1 marks the add button, which is only visible when cars exist.
		addCarTv.setTag(1);

		final Context context = rootView.getContext();

		adapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return (carEntities != null && !carEntities.isEmpty()) ? carEntities.size() : 0;
			}

			@Override
			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				// Inflates a fresh card each time, so no state carries over between pages.
				View view = View.inflate(context, R.layout.usecar_car_card_layout, null);
				View tag = view.findViewById(R.id.usecar_car_tag_tv);
				MyCarEntity carEntity = carEntities.get(position);
				// 默认车辆标签
				if(carEntity.getIsdefaultcar() == 1){
					tag.setVisibility(View.VISIBLE);
				}else{
					tag.setVisibility(View.INVISIBLE);
				}
				// 设置图片信息
				AHPictureView imageView = (AHPictureView) view.findViewById(R.id.usecar_car_pic_iv);
				imageView.setPictureUrl(carEntity.getPicurl());
				AHDisplayOptions options = AHDisplayOptions.newInstance(rootView.getContext().getResources(), ImageView.ScaleType.FIT_CENTER);
				options.setPlaceholderImage(R.drawable.default_big);
				imageView.setDisplayOptions(options);

				TextView textView = (TextView)view.findViewById(R.id.usecar_car_seriesname_tv);
				textView.setText(carEntity.getSeriesname());
				// 设置车名最大长度
				int matchWidth = ScreenUtils.getScreenWidth(context);
				matchWidth-=(ScreenUtils.dpToPxInt(context,240));
				textView.setMaxWidth(matchWidth);

				textView.getPaint().setFakeBoldText(true);

				TextView provinceView = (TextView)view.findViewById(R.id.car_province_name_tv);
				TextView carNumView = (TextView)view.findViewById(R.id.car_num_tv);
				// 车牌号
				String licensenum = carEntity.getCarnumber();
				if(TextUtils.isEmpty(licensenum)){
					provinceView.setVisibility(View.GONE);
					carNumView.setText("\u672a\u586b\u8f66\u724c");
				}else{
					// Splits the plate after its first character: the first character goes to the
					// province view and the rest to the number view.
					String provinceName = licensenum.substring(0,1);// 省份简写
					provinceView.setVisibility(View.VISIBLE);
					provinceView.setText(provinceName);
					carNumView.setText(licensenum.substring(1, licensenum.length()));
				}

				TextView certView = (TextView)view.findViewById(R.id.usecar_certcar_tv);
				ImageView levelIv = (ImageView)view.findViewById(R.id.usercar_certcar_level_iv);
				setVerifyStatus(carEntity, certView, levelIv);

				view.setOnClickListener(carCardListener);
				container.addView(view);
				// 加载公里数据
				RemindHandle remindHandle = initRemindHandle(view);
				remindhandleMap.put(position, remindHandle);
				return view;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so
				// cards reflect the refreshed list.
				return PagerAdapter.POSITION_NONE;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		};
		viewPager.setAdapter(adapter);
	}

	/**
	 * Status 0, 1 and 3 each show the text view with its own fixed label and hide the level icon.
	 * Status 2 hides the text and shows an icon chosen by authlevel 1 to 3, with any other level
	 * falling back to the level 1 icon. Any other status hides both views.
	 */
	public void setVerifyStatus(MyCarEntity carEntity, TextView certView, ImageView levelIv){
		// 车辆认证设置
		certView.setOnClickListener(certClickListener);
		switch(carEntity.getCertstatus()){
			case 0:
				levelIv.setVisibility(View.GONE);
				certView.setVisibility(View.VISIBLE);
				certView.setText("\u7533\u8bf7\u8ba4\u8bc1");
				break;
			case 1:
				levelIv.setVisibility(View.GONE);
				certView.setVisibility(View.VISIBLE);
				certView.setText("\u8ba4\u8bc1\u4e2d...");
				break;
			case 2:
				levelIv.setVisibility(View.VISIBLE);
				certView.setVisibility(View.GONE);
				switch(carEntity.getAuthlevel()){
					case 1:
						levelIv.setImageResource(R.drawable.usericon_sv1);
						break;
					case 2:
						levelIv.setImageResource(R.drawable.usericon_sv2);
						break;
					case 3:
						levelIv.setImageResource(R.drawable.usericon_sv3);
						break;
					default:
						levelIv.setImageResource(R.drawable.usericon_sv1);
				}
				break;
			case 3:
				levelIv.setVisibility(View.GONE);
				certView.setVisibility(View.VISIBLE);
				certView.setText("\u91cd\u65b0\u8ba4\u8bc1");
				break;
			default:
				levelIv.setVisibility(View.GONE);
				certView.setVisibility(View.GONE);
		}
	}

	/**
	 * Forwards each callback to the outside listener when one was given; onPageSelected also
	 * updates this card strip first.
	 */
	ViewPager.OnPageChangeListener defaultPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i1) {
			if(pageChangeListener!=null){
				pageChangeListener.onPageScrolled(i,v,i1);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if(viewPager!=null){
				if(remindhandleMap.containsKey(position)) {
					// Hands the pager the expand container of the selected card's handle, then
					// requestLayout re-measures the pager.
					viewPager.setCurrentView(remindhandleMap.get(position).container);
				}
				viewPager.requestLayout();
			}
			if(indicatorCardLayout!=null){
				// Moves the highlight from the old dot to the new one; getChildAt returns null
				// past the dot count (at most 5), so positions 5 and higher have no dot and the
				// dot helpers skip them.
				setNormalParams(indicatorCardLayout.getChildAt(index));
				setCurrentParams(indicatorCardLayout.getChildAt(position));
				index = position;
			}
			if(pageChangeListener!=null){
				pageChangeListener.onPageSelected(position);
			}

			// The analytics event carries the new position as a string, e.g. "2" for the third
			// card.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tagname#1", position+"");
			UseCarPVUtil.pvClick("discovery_usecar_cardcar_switch", params);
		}

		@Override
		public void onPageScrollStateChanged(int i) {
			if(pageChangeListener!=null){
				pageChangeListener.onPageScrollStateChanged(i);
			}
		}
	};

	View.OnClickListener carCardListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			// Uses the car at index rather than the clicked view, since only the selected card can
			// be tapped.
			MyCarEntity carEntity = getCurrentCar();
			UseCarPVUtil.pvClick("discovery_usecar_cardcar");

			// 未填车牌
			if(TextUtils.isEmpty(carEntity.getCarnumber())){
				Toast.makeText(view.getContext(), "\u8f66\u8f86\u4fe1\u606f\u4e0d\u5168\uff0c\u8bf7\u5230\u8f66\u5e93\u4e2d\u8865\u5168\u4fe1\u606f", Toast.LENGTH_SHORT).show();
				return;
			}
			String targetSchema = "";
			// A logged-in user gets a garage URL built from user id, autoid and certid. If
			// encoding fails, the click does nothing. A logged-out user is sent to login.
			if(UserHelper.isLogin()) {
				try {
					targetSchema = "autohome://garage/carfile?" +
							"informsource=2&alphabar=0&showmorebutton=1" +
							"&visitorid=" + UserHelper.getUser().getUserId() +
							"&autoid=" + carEntity.getAutoid() +
							"&certid=" + carEntity.getCertid() +
							"&bartitle=" + URLEncoder.encode("\u7231\u8f66\u6863\u6848", "utf-8");
				}catch (Exception e){
					e.printStackTrace();
					return;
				}
			}else{
				targetSchema = "autohome://login/login";
			}
			SchemaUtil.invokeActivity(view.getContext(), targetSchema);
		}
	};

	View.OnClickListener addCardListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			String targetSchema = "";
			try {
				// Reads the 0 or 1 tag set in the constructor; the cast assumes an Integer tag.
				int hasCar = (Integer) view.getTag();
				if(hasCar == 1){
					UseCarPVUtil.pvClick("discovery_usecar_cardcar_add");
				}else{
					UseCarPVUtil.pvClick("discovery_usecar_cardcar_nocar");
				}

				// Only the add button requires login; the empty panel goes straight to the add-car
				// page.
				if(hasCar == 1 && !UserHelper.isLogin()){
					String loginUrl = "autohome://login/login";
					SchemaUtil.invokeActivity(view.getContext(), loginUrl);
					return;
				}

				targetSchema =  "autohome://rninsidebrowser?url=" +
						URLEncoder.encode("rn://CarService_GarageRN/AddOrUpdateCar" +
								"?fromsource=13" +
								"&ishideocr=1" +
								"&setdefaultcar=" + (1 - hasCar), "utf-8");
			}catch (Exception e){
				e.printStackTrace();
				return;
			}
			SchemaUtil.invokeActivity(view.getContext(), targetSchema);
		}
	};

	View.OnClickListener certClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			// 16 stays in effect for status 2 and any unlisted status. Status 0 switches to 18,
			// status 3 to 17, and status 1 returns without navigating.
			int funcType = 16;// 车辆认证
			MyCarEntity carEntity = getCurrentCar();

			if(carEntity!=null){
				// 未登陆状态
				if(!UserHelper.isLogin()){
					String targetSchema = "autohome://login/login";
					SchemaUtil.invokeActivity(view.getContext(), targetSchema);
					return;
				}

				switch(carEntity.getCertstatus()){
					case 0:// 未提交资料
						funcType = 18;// 车辆认证
						break;
					case 1:// 审核中
						return;
					case 3:// 审核失败重新提交
						funcType = 17;
						break;
				}

				// 当前车辆信息
				MyCarEntity bean = carEntity;
				String car = "";
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("brandid",bean.getBrandid());
					jobj.put("brandname",bean.getBrandname());
					jobj.put("seriesid",bean.getSeriesid());
					jobj.put("seriesname",bean.getSeriesname());
					jobj.put("specid",bean.getSpecid());
					jobj.put("specname",bean.getSpecname());
					jobj.put("autoprop",bean.getAutoprop());
					jobj.put("licenseurl",bean.getLicenseurl());
					jobj.put("drivinglicenseurl",bean.getDrvingLicenseurl());
					jobj.put("autoid",bean.getAutoid());
					jobj.put("authlevel",bean.getAuthlevel());
					jobj.put("status",bean.getCertstatus());
					jobj.put("certstatus",bean.getCertstatus());
					jobj.put("licensenum",bean.getCarnumber());

					// If building or encoding the JSON fails, car becomes an empty string and
					// navigation still goes ahead.
					car = URLEncoder.encode(jobj.toString(), "UTF-8");
				}catch (Exception e){
					car="";
				}

				Uri uri = Uri.parse("autohome://garage/garageverify").buildUpon()
						.appendQueryParameter("functype", 	""+ funcType)
						.appendQueryParameter("car", 		""+ car)
						.appendQueryParameter("sourceid", "5").build();

				Intent intent = new Intent();
				intent.setData(uri);
				IntentHelper.startActivity(view.getContext(), intent);
			}
		}
	};

	public MyCarEntity getCurrentCar(){
		// Returns null when index is not a valid position, e.g. after the list was emptied.
		return (carEntities!=null && index < carEntities.size()) ? carEntities.get(index) : null;
	}

	public void initData(List<MyCarEntity> carEntities, List<RemindBean> remindBeans, UsecarFaultBean faultBean){
		if(carEntities!=null && !carEntities.isEmpty()){
			// Once false, hasChanged becomes true again only on a size change. A same-size list
			// with different cars keeps the existing pages unless setChangeCar was called first.
			if(!hasChanged){
				hasChanged = this.carEntities.size() != carEntities.size();
			}

			this.carEntities.clear();
			this.carEntities.addAll(carEntities);

			emptyLayout.setVisibility(View.GONE);
			addCarTv.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			indicatorCardLayout.setVisibility(carEntities.size() > 1 ? View.VISIBLE : View.GONE);

			// 定位到当前选中的车辆
			UseCarActivity activity = (UseCarActivity)viewPager.getContext();
			// Matches on both autoid and certid, and the last match wins. With no match, index
			// keeps its old value and is checked next.
			for(int j = 0; activity.currentMyCarEntity!=null && j < carEntities.size(); j++){
				if(activity.currentMyCarEntity.getAutoid() == carEntities.get(j).getAutoid() &&
						activity.currentMyCarEntity.getCertid() == carEntities.get(j).getCertid()){
					activity.setCurrentMyCarEntity(carEntities.get(j));
					index = j;
				}
			}
			// E.g. index 3 with a new two-car list resets to the first card.
			if(index >= carEntities.size()){
				index = 0;
			}

			if(hasChanged) {
				// 重设通知状态
				adapter.notifyDataSetChanged();
				indicatorCardLayout.removeAllViews();
				// At most five dots are created, whatever the number of cars.
				for(int i = 0; i < carEntities.size() && i<5; i++){
					View imageView = new View(indicatorCardLayout.getContext());// 实例化小圆点
					if(i == index){
						setCurrentParams(imageView);
					}else{
						setNormalParams(imageView);
					}
					indicatorCardLayout.addView(imageView);
				}
				hasChanged = false;
				// Runs after notifyDataSetChanged so the pager scrolls to the card chosen above.
				viewPager.setCurrentItem(index);
			}
			RemindHandle remindHandle = null;
			// 重新加载车辆信息
			if(remindhandleMap.containsKey(index)) {
				remindHandle = remindhandleMap.get(index);
				viewPager.setCurrentView(remindHandle.container);
			}
			if(remindHandle!=null){
				// Passes the activity's current car, which the loop above may have replaced with
				// the matching entry from the new list.
				remindHandle.initData(activity.currentMyCarEntity, remindBeans, faultBean);
			}

			viewPager.requestLayout();
			// 满足条件时pv
			if(!isReportFault && activity.currentMyCarEntity!=null && faultBean!=null){
				UseCarPVUtil.pvShow("cf_circle_mi_guide");
			}
		}else{
			// Empty or null list: only the empty panel stays visible. carEntities and index are
			// left as they were.
			emptyLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView)emptyLayout.findViewById(R.id.usecar_empty_title);
			textView.getPaint().setFakeBoldText(true);

			viewPager.setVisibility(View.GONE);
			indicatorCardLayout.setVisibility(View.GONE);
			addCarTv.setVisibility(View.GONE);
		}
		isReportFault = true;
	}

	// 选中状态
	private void setCurrentParams(View imageView){
		// Selected dot is 4dp wide by 7dp tall; normal dots are 4dp square. Both keep a 4dp left
		// margin, so the row's spacing stays the same.
		if(imageView == null) return;
		// 当前状态长方形
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(imageView.getContext(), 4),
				ScreenUtils.dpToPxInt(imageView.getContext(), 7));
		imageView.setBackgroundResource(R.drawable.usecar_current_indicator_bg);// 选中图片
		layoutParams.leftMargin = ScreenUtils.dpToPxInt(imageView.getContext(), 4);
		imageView.setLayoutParams(layoutParams);
	}

	// 未选中状态
	private void setNormalParams(View imageView){
		if(imageView == null) return;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(imageView.getContext(), 4),
				ScreenUtils.dpToPxInt(imageView.getContext(), 4));
		imageView.setBackgroundResource(R.drawable.usecar_car_indicator_bg);
		layoutParams.leftMargin = ScreenUtils.dpToPxInt(imageView.getContext(), 4);
		imageView.setLayoutParams(layoutParams);
	}

	public void onVioQuaryReceive(Intent intent){
		// Does nothing when no handle is stored for the selected position.
		RemindHandle remindHandle = remindhandleMap.get(index);
		if(remindHandle!=null){
			remindHandle.onVioQuaryReceive(intent);
		}
	}

	public void setLoading(){
		RemindHandle remindHandle = remindhandleMap.get(index);
		if(remindHandle!=null){
			remindHandle.setLoading(getCurrentCar());
		}
	}

	/**
	 * Caches the handle in the view's tag, so calling this again on the same view returns the
	 * existing handle.
	 */
	private RemindHandle initRemindHandle(View v){
		if(v == null){
			return null;
		}
		Object object = v.getTag();
		if(object!=null && object instanceof RemindHandle){
			return (RemindHandle)object;
		}else{
			LinearLayout container = (LinearLayout)v.findViewById(R.id.usecar_expand_btn);
			RemindHandle remindHandle = new RemindHandle(v, container,layoutCallback);
			v.setTag(remindHandle);
			return remindHandle;
		}
	}

	/**
	 * Re-lays out the pager whenever a RemindHandle reports a layout change; both string arguments
	 * are ignored.
	 */
	private Action2<String, String> layoutCallback = new Action2<String, String>(){
		@Override
		public void onAction(String obj1, String obj2) {
			if(viewPager!=null){
				viewPager.requestLayout();
			}
		}

		@Override
		public void onError(String msg) {}
	};

	/**
	 * Forces the next initData to rebuild pages and dots. Clearing the map makes the forwarding
	 * methods do nothing until pages are instantiated again.
	 */
	public void setChangeCar(){
		hasChanged = true;
		remindhandleMap.clear();
	}
}
