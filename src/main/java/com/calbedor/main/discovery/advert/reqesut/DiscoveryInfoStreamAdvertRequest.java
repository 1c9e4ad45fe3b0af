/*
 * Requests the ads for the discovery info stream and hands the outcome to one delegate.
 * loadSDKAdvert passes the request parameters to the request manager built with this object; a
 * received result is first sent to third-party reporting and then forwarded, while a failure is
 * forwarded with its tag. cancelSDKAdvert stops the manager and drops it, so the same object
 * cannot load again afterwards.
 */
package com.calbedor.main.discovery.advert.reqesut;

import android.content.Context;

import com.calbedor.advertlib.common.sdk.model.AdvertBaseModel;
import com.calbedor.advertlib.common.sdk.request.AdvertRequestManager;
import com.calbedor.advertlib.common.sdk.request.impl.AdvertRequestManagerImpl;
import com.calbedor.advertsdk.common.adapter.AdvertVisFuncAdapter;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.advertsdk.common.request.AdvertRequestUtil;
import com.calbedor.mainlib.common.adapter.WrapperAdapter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.error.AHError;

import java.util.HashMap;

/**
 * 发现频道 资讯流 广告网络请求类
 */
public class DiscoveryInfoStreamAdvertRequest extends AdvertBaseModel {

	/** 发现频道 资讯流 广告当前Delegate成员 **/
	private DiscoveryInfoStreamAdvertDelegate mInfoStreamAdvertDelegate;
	
	/**请求接口*/
	protected AdvertRequestManager servant = new AdvertRequestManagerImpl(this);
	
	protected WrapperAdapter pAdvertAdapter;
	
	protected AdvertVisFuncAdapter advertVisFuncAdapter;
	
	/** 当前广告位置偏差, 某些情况下的位置修正问题 */
	private int offsetPos = 0;
	
	@Override
	public void onReceiveData(AdvertResultBean advertResultBean, EDataFrom eDataFrom, Object tag) {

		// Reporting runs even when no delegate is set, in which case the result is dropped after
		// reporting.
		AdvertRequestUtil.thirdReport(advertResultBean);

		if (mInfoStreamAdvertDelegate != null) {
			mInfoStreamAdvertDelegate.onReceiveInfoStreamAdvertData(advertResultBean);
		}
	}

	public DiscoveryInfoStreamAdvertRequest(){

	}


	public DiscoveryInfoStreamAdvertRequest(Context context)
    {

    }
	
	@Override
	public void onFailure(AHError error, Object tag) {
		if (mInfoStreamAdvertDelegate != null) {
			mInfoStreamAdvertDelegate.onInfoStreamAdvertFailure(error, tag);
		}
	}
	
	/**
	 * 设置Delegate
	 */
	public void setInfoStreamAdvertDelegate(DiscoveryInfoStreamAdvertDelegate delegate) {
		mInfoStreamAdvertDelegate = delegate;
	}
	
	public AdvertVisFuncAdapter getAdvertVisFuncAdapter(){
		return advertVisFuncAdapter;
	}

	// 设置广告位置偏差
	public void setPostionOffset(int offset) {
		this.offsetPos = offset;
	}

	/**
	 * 资讯流广告请求回调
	 */
	public interface DiscoveryInfoStreamAdvertDelegate {

		/**
		 * 资讯流数据请求成功
		 */
		void onReceiveInfoStreamAdvertData(AdvertResultBean advertResultBean);
		
		/**
		 * 资讯流请求失败
		 */
		void onInfoStreamAdvertFailure(AHError error, Object tag);
	}


	public void loadSDKAdvert(HashMap<String, String> advertRequestInfoParas) {
		// After cancelSDKAdvert the manager is null, so further loads are skipped without any
		// error.
		if (servant != null) {
			servant.loadSDKAdvert(advertRequestInfoParas);
		}
	}


	/**
	 * Stops any pending request and clears the manager and both adapter references; calling it
	 * again does nothing more.
	 */
	public void cancelSDKAdvert() {
		if (servant != null) {
			servant.cancelSDKAdvert();
			servant = null;
		}

		if (pAdvertAdapter != null) {
			pAdvertAdapter = null;
		}

		if (advertVisFuncAdapter != null) {
			advertVisFuncAdapter = null;
		}
	}
}
