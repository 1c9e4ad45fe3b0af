/*
 * Lets the user pick a province or city and hands the choice back to the calling fragment as a
 * serialized discovery CityEntity. The invoke overloads chain down to the six-argument version,
 * which defaults each omitted flag to true, packs the flags as intent extras and starts this
 * activity for a result with REQUEST_CODE_LOCATION. Of those extras, only isLinkCity is read here.
 * onCreate hosts a LocationProvinceCityFragment and converts each clicked item: gps and normal
 * entries are copied field by field, and the china entry becomes id -100 named "全国". When linking
 * is on, a copied city with a nonzero id is also written to DataCache and LocationHelper before
 * the result is set and the activity finishes.
 */
package com.calbedor.main.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.locationlistview.LocationProvinceCityFragment;
import com.calbedor.mainlib.common.constant.DataCache;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;

public class LocProvinceActivity extends BaseCustomAnimFragmentActivity {

	/**
	 * Id placed in the result for the nationwide "china" entry, so callers can tell it apart from
	 * real city ids.
	 */
	public static final int ALLCOUNTRY_CODE = -100;
	/**
	 * 请求code
	 */
	public static final int REQUEST_CODE_LOCATION = 1000;
	private LocationProvinceCityFragment mProvinceCityFragment;
	
	/**
	 * Taken from the isLinkCity extra and defaults to true; when false, a picked city is still
	 * returned but is not stored in DataCache or LocationHelper.
	 */
	private boolean mIsLinkCity;
	
	public static void invoke(Activity context, Fragment fragment) {
		invoke(context,fragment, true);
	}

	public static void invoke(Activity context, Fragment fragment, boolean isChina) {
		invoke(context, fragment, isChina, true);
	}
	public static void invoke(Activity context, Fragment fragment, boolean isChina, boolean openGPS) {
		invoke(context, fragment, isChina,openGPS,true);
	}

	public static void invoke(Activity context, Fragment fragment, boolean isChina, boolean openGPS, boolean hideProvince){
		invoke(context,fragment,  isChina, openGPS, hideProvince,true);
	}


	/**
	 * @param isChina true显示 全国 值为-100   false 不显示全国
	 * @param openGPS  true 显示定位 false 不显示定位
	 * @param hideProvince true 不显示省级  false 显示省级
	 * @param isLinkCity true 与定位城市所关联  false 与定位并不相关
	 */
	public static void invoke(Activity context, Fragment fragment, boolean isChina, boolean openGPS, boolean hideProvince, boolean isLinkCity) {
		Intent intent = new Intent(context, LocProvinceActivity.class);
		intent.putExtra("is_gps", openGPS);
		intent.putExtra("is_china", isChina);
		intent.putExtra("hide_all_province",hideProvince);
		intent.putExtra("isLinkCity",isLinkCity);
		// Started through the fragment, so the result arrives in that fragment's onActivityResult.
		fragment.startActivityForResult(intent, REQUEST_CODE_LOCATION);
	}

	public void onSkinChangedFragmentActivity() {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);

		Intent intent=getIntent();
		mIsLinkCity=intent.getBooleanExtra("isLinkCity",true);



		mProvinceCityFragment=new LocationProvinceCityFragment();
		mProvinceCityFragment.setProvinceCityOnItemClickListener(new LocationProvinceCityFragment.ProvinceCityOnItemClickListener() {
			@Override
			public void onProvinceCityOnItem(LocationEntity entity, CityEntity cityEntity) {
				// Starts empty, so an item whose type matches no case is returned with no fields
				// set.
				com.calbedor.main.discovery.bean.CityEntity entity1=new com.calbedor.main.discovery.bean.CityEntity();
				switch (entity.getType()){
					case "gps":
					case "normal":
						// Replaces the empty default, and the copy may also update the stored
						// location as a side effect.
						entity1=transformCityEntity(cityEntity);
						break;
					case "china":
						entity1.setId(String.valueOf(ALLCOUNTRY_CODE));
						entity1.setName("全国");
						break;
				}
				callBack(entity1);
			}
		});
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_fragment, mProvinceCityFragment);
		transaction.commit();

	}
	/**
	 * Puts the entity under the "cityEntity" key, reports RESULT_OK and closes the activity, so
	 * each pick ends the screen.
	 */
	private void callBack( com.calbedor.main.discovery.bean.CityEntity entity) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("cityEntity",entity);


		setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		finish();
	}

	private void initProvinceCityStore(CityEntity data) {
		if (null != data) {
			String name;
			// For all_city entries the display name is stored instead of the plain name.
			if ("all_city".equals(data.getType())) {
				name = data.getNameShow();
			} else {
				name = data.getName();
			}

			// The id must be a decimal integer string; an id of 0 is still returned to the caller
			// but skips every store below.
			int id= Integer.parseInt(data.getId());
			if(mIsLinkCity&&id!=0){
				DataCache.setMyProvinceId(data.getProvinceId());
				DataCache.setMycityid(Integer.parseInt(data.getId()));
				DataCache.setMycityname(name);
				LocationHelper.getInstance().setChoseCityId(data.getId());
				LocationHelper.getInstance().setChoseCityName(name);
				LocationHelper.getInstance().setChoseProvinceId(data.getProvinceId());
				LocationHelper.getInstance().setChoseProvinceName(data.getProvinceName());
			}


		}
	}

	/**
	 * Copies id, name, province id, first letter and display name; a null input yields an empty
	 * entity and stores nothing.
	 */
	private com.calbedor.main.discovery.bean.CityEntity transformCityEntity(CityEntity cityEntity){
		com.calbedor.main.discovery.bean.CityEntity cityEntity1=new com.calbedor.main.discovery.bean.CityEntity();
		if(cityEntity!=null){
			cityEntity1.setId(cityEntity.getId());
			cityEntity1.setName(cityEntity.getName());
			cityEntity1.setProvinceId(cityEntity.getProvinceId());
			cityEntity1.setFirstLetter(cityEntity.getFirstLetter());
			cityEntity1.setNameShow(cityEntity.getNameShow());
			initProvinceCityStore(cityEntity);
		}
		return  cityEntity1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is offered to the fragment first; if the fragment consumes it, the key is reported
		// as handled, otherwise the default activity handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK&&mProvinceCityFragment.onKeyDown(keyCode, event)) {

		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
