/*
 * Wires click handlers onto the three image slots of a multi-image card and tells registered
 * listeners when one of them is tapped. A tap on slot i first tries a scheme from the card's
 * carProductList4x3, then falls back to the card's own scheme. If there is still none, it opens
 * the picture gallery: from the card's carinfo when carProductList is empty, otherwise for the car
 * product in slot i. Listeners sit in two static maps keyed by an int index and held through weak
 * references. One map receives TuKuEntity clicks from the three-slot path, and the other receives
 * CardEntity clicks from performClickImage.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.CarProductEntity;
import com.calbedor.main.discovery.bean.TuKuEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**空间信息流图文：相关车型单独触发点击跳图图组
 * @ClassName MultiImageSingleViewClickUtils.java */
public class MultiImageSingleViewClickUtils {

	/** 相关车型telephoto飞TukuPicId占位图最小值(个数) */
	private static final int TUKU_PIC_SIZE = 3;
	/** 0 index */
	private static final int INDEX_1 = 0;
	/** 1 index */
	private static final int INDEX_2 = 1;
	/** 2 index */
	private static final int INDEX_3 = 2;
	/** MultiImageSingleViewClickListener cache */
	private static HashMap<Integer, WeakReference<MultiImageSingleViewClickListener>> refListenerCache = new HashMap<>();
	/**
	 * 相关车型telephoto飞TukuPicId占位图点击后回调接口
	 * 
	 * @ClassName: MultiImageSingleViewClickListener.java
	 */
	public interface MultiImageSingleViewClickListener {

		public void onMultiImageSingleViewClick(BaseNewsEntity newsEntity);

	}

	/**
	 * 添加援引
	 */
	public static void addListener(int index, MultiImageSingleViewClickListener listener) {
		// A later call with the same index replaces the earlier listener. Only a weak reference is
		// stored, so the caller must keep its own strong reference or the callback silently stops
		// firing.
		refListenerCache.put(index, new WeakReference<MultiImageSingleViewClickListener>(listener));
	}

	/**
	 * 移除对应的接口对象
	 */
	public static void removeListener(int index) {
		// Removing an index that was never added does nothing. Cleared weak references are only
		// dropped from the map here.
		refListenerCache.remove(index);
	}
	/** MultiImageSingleViewNewDataClickListener cache **/
	private static HashMap<Integer, WeakReference<MultiImageSingleViewNewDataClickListener>> mRefNewDataListenerCache = new HashMap<>();
	/**
	 * 相关车型telephoto飞TukuPicId占位图点击后回调接口
	 * 
	 * @ClassName: MultiImageSingleViewNewDataClickListener.java
	 */
	public interface MultiImageSingleViewNewDataClickListener {
		public void onMultiImageSingleViewClick(CardEntity entity);
	}

	/**
	 * 添加监听器
	 */
	public static void addNewDataListener(int index, MultiImageSingleViewNewDataClickListener listener) {
		// This map is separate from the TuKuEntity one, so CardEntity clicks reach only listeners
		// added through this method.
		mRefNewDataListenerCache.put(index, new WeakReference<>(listener));
	}

	/**
	 * 移除对应的接口对象
	 */
	public static void removeNewDataListener(int index) {
		mRefNewDataListenerCache.remove(index);
	}

	/** reset图片列表点击事件Listener */
	public static void resetImageListClickListener(MultiImageCardView_V2.MultiImageCardViewHolder_V2 viewHolder) {
		// 图1
		viewHolder.getImageFirst().setOnClickListener(null);
		// Passing null to setOnClickListener does not make a view unclickable, so
		// setClickable(false) is needed to stop a recycled slot from consuming taps.
		viewHolder.getImageFirst().setClickable(false);
		// 图2
		viewHolder.getImageSecond().setOnClickListener(null);
		viewHolder.getImageSecond().setClickable(false);
		// 图3
		viewHolder.getImageThird().setOnClickListener(null);
		viewHolder.getImageThird().setClickable(false);
	}

	/**
	 * 拼接当前的图组
	 */
	public static String[] concatenationImageList(boolean cardMultiImageDualOlderApiUsable, TuKuEntity tuKuEntity) {

		// The array always has three slots. They stay null when carProductList is empty.
		String[] list = new String[3];

		// When the list holds fewer than three items, the missing slots come from blank
		// CarProductEntity objects.
		if (isAllowToInvokeSinglePic(cardMultiImageDualOlderApiUsable, tuKuEntity)) {

			// Slots past the end of carProductList get a blank CarProductEntity. With two
			// products, slots 0 and 1 come from the list and slot 2 from a fresh blank entity.
			CarProductEntity carProductEntity1 = getCarProductEntity(cardMultiImageDualOlderApiUsable, tuKuEntity,
					INDEX_1);
			CarProductEntity carProductEntity2 = getCarProductEntity(cardMultiImageDualOlderApiUsable, tuKuEntity,
					INDEX_2);
			CarProductEntity carProductEntity3 = getCarProductEntity(cardMultiImageDualOlderApiUsable, tuKuEntity,
					INDEX_3);

			list[0] = carProductEntity1.imgurl;
			list[1] = carProductEntity2.imgurl;
			list[2] = carProductEntity3.imgurl;

		}

		return list;
	}

	/**
	 * 图片列表点击执行点击事件
	 */
	public static void performSingleImageClick(boolean cardMultiImageDualOlderApiUsable, final Context mContext,
			MultiImageCardView_V2.MultiImageCardViewHolder_V2 viewHolder, final TuKuEntity mTuKuEntity) {

		// 图1----------------------------------
		performImageClick(cardMultiImageDualOlderApiUsable, mContext, viewHolder, mTuKuEntity, INDEX_1);

		// 图2----------------------------------
		performImageClick(cardMultiImageDualOlderApiUsable, mContext, viewHolder, mTuKuEntity, INDEX_2);

		// 图3----------------------------------
		performImageClick(cardMultiImageDualOlderApiUsable, mContext, viewHolder, mTuKuEntity, INDEX_3);

	}

	/**
	 * 执行点击事件
	 */

	@SuppressWarnings("deprecation")
	private static void performImageClick(final boolean cardMultiImageDualOlderApiUsable, final Context mContext,
			MultiImageCardView_V2.MultiImageCardViewHolder_V2 viewHolder, final TuKuEntity mTuKuEntity, final int index) {

		// Without all three of these there is nothing to bind, so the slot keeps whatever listener
		// it already had.
		if (mTuKuEntity == null || mContext == null || viewHolder == null) {
			return;
		}

		AHPictureView view = null;

		// Any index outside 0 to 2 leaves view null, and no listener is set.
		switch (index) {
		case INDEX_1:
			view = viewHolder.getImageFirst();
			break;
		case INDEX_2:
			view = viewHolder.getImageSecond();
			break;
		case INDEX_3:
			view = viewHolder.getImageThird();
			break;
		default:
			break;

		}

		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The fallbacks run in order: a scheme first, then the carinfo gallery when
					// carProductList is empty, then the gallery for this slot's product. Listeners
					// are notified in every branch.
					if (invokeScheme(mContext, mTuKuEntity, index)) {
						setReadState(mTuKuEntity);
						// 已读以及相关车型idea回调
						invokeListenerCallback(mTuKuEntity);

					} else if (invokeTuKuPicNoCarProductSuccess(cardMultiImageDualOlderApiUsable, mContext,
							mTuKuEntity)) {

						invokeListenerCallback(mTuKuEntity);
					} else {

						// 已读以及相关车型idea回调
						invokeListenerCallback(mTuKuEntity);

						// This branch runs only when carProductList is non-empty, but index can
						// still be past its end. In that case the gallery gets the ids of a blank
						// entity.
						CarProductEntity entity = getCarProductEntity(cardMultiImageDualOlderApiUsable, mTuKuEntity,
								index);
						SchemaUtil.startCarPictureViewActivity(mContext, mTuKuEntity.title, entity.seriesid + "",
								entity.specid + "", entity.picid + "");
						setReadState(mTuKuEntity);
					}

				}
			});
		}

	}

	/** 调用Scheme */
	private static boolean invokeScheme(final Context mContext, TuKuEntity mTuKuEntity, int index) {

		if (mContext == null || mTuKuEntity == null) {
			return false;
		}

		boolean success = false;

		// This reads carProductList4x3, which is a different list from the carProductList used by
		// the gallery fallbacks.
		List<CarProductEntity> carProductList = mTuKuEntity.carProductList4x3;

		int carProductListSize = carProductList == null ? 0 : carProductList.size();

		// A null or short list returns false so the caller falls through to the gallery paths. For
		// example, index 2 with a list of 2 returns false.
		if (index < 0 || index >= carProductListSize || carProductListSize <= 0) {
			return false;
		}

		CarProductEntity mCarProductEntity = carProductList.get(index);

		// A null entry at this index counts as having no scheme and falls back to the card-level
		// scheme.
		String scheme = mCarProductEntity != null ? mCarProductEntity.scheme : "";

		// 当前对应的车
		if (TextUtils.isEmpty(scheme)) {
			scheme = mTuKuEntity.scheme;
		}

		if (!TextUtils.isEmpty(scheme)) {

			SchemaUtil.startActivity(mContext, scheme);
			success = true;
		}

		return success;
	}

	/**
	 * 点击(这里只处理scheme跳转)
	 */
	public static void performClickImage(final Context mContext, AHPictureView v, final String mScheme,
			final CardEntity mEntity) {

		// This replaces any listener already on the view.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Listeners are notified even when the scheme is empty and nothing is opened.
				clickScheme(mContext, mScheme);
				// 已读以及相关车型idea回调
				invokeListenerCallback(mEntity);
			}
		});

		return;
	}

	/** 点击 Scheme */
	private static boolean clickScheme(final Context mContext, final String mScheme) {

		if (mContext == null || TextUtils.isEmpty(mScheme)) {
			return false;
		}

		SchemaUtil.startActivity(mContext, mScheme);

		return true;
	}

	/** 获取CarProductEntity */
	private static CarProductEntity getCarProductEntity(boolean cardMultiImageDualOlderApiUsable,
			TuKuEntity mTuKuEntity, int pos) {

		List<CarProductEntity> mList = mTuKuEntity.carProductList;

		// An empty list, or a list shorter than pos + 1, yields a blank CarProductEntity.
		return CollectionUtils.isEmpty(mList) || pos >= mList.size() ? new CarProductEntity() : mList.get(pos);

	}

	/** 是否允许执行单图片点击 */
	private static boolean isAllowToInvokeSinglePic(boolean cardMultiImageDualOlderApiUsable, TuKuEntity mTuKuEntity) {

		List<CarProductEntity> mList = mTuKuEntity.carProductList;

		return !CollectionUtils.isEmpty(mList);
	}

	/** 新的图组跳转 */
	private static void invokeTukuPic(Context mContext, TuKuEntity mTuKuEntity) {

		// carinfo is split on a separator character. The first part is the series id and the
		// second is the spec id, and fewer than two parts opens nothing.
		String id = mTuKuEntity.carinfo;

		if (!TextUtils.isEmpty(id.trim())) {

			String[] data = id.split("㊣");
			if (data.length >= 2) {
				String seriesid = data[0];
				String specid = data[1];
				SchemaUtil.startCarPictureViewActivity(mContext, mTuKuEntity.title, seriesid, specid,
						mTuKuEntity.id + "");
				setReadState(mTuKuEntity);
			}
		}
	}

	/** 执行TukuPic,且无相关车型跳转 */
	private static boolean invokeTuKuPicNoCarProductSuccess(boolean cardMultiImageDualOlderApiUsable,
			Context mContext, TuKuEntity mTuKuEntity) {

		boolean success = false;
		// This returns true whenever carProductList is empty, even if invokeTukuPic opened nothing
		// because carinfo had fewer than two parts.
		if (!isAllowToInvokeSinglePic(cardMultiImageDualOlderApiUsable, mTuKuEntity)) {
			invokeTukuPic(mContext, mTuKuEntity);
			success = true;
		}

		return success;
	}

	private static void setReadState(final TuKuEntity mTuKuEntity) {
	}

	/** 相关车型单独点击事件回调 */
	private static void invokeListenerCallback(final TuKuEntity mEntity) {

		// Listeners are called in HashMap order, which is unspecified. A reference whose listener
		// was collected is skipped but stays in the map.
		Collection<WeakReference<MultiImageSingleViewClickListener>> mListeners = refListenerCache.values();
		if (!mListeners.isEmpty()) {
			MultiImageSingleViewClickListener listener = null;
			for (WeakReference<MultiImageSingleViewClickListener> ref : mListeners) {
				listener = ref != null ? ref.get() : null;
				if (listener != null) {
					listener.onMultiImageSingleViewClick(mEntity);
				}
			}
		}

	}
	/** 相关车型单独点击事件回调 */
	private static void invokeListenerCallback(final CardEntity mEntity) {

		// Same walk as the TuKuEntity overload, over the CardEntity listener map.
		Collection<WeakReference<MultiImageSingleViewNewDataClickListener>> mListeners = mRefNewDataListenerCache.values();
		if (!mListeners.isEmpty()) {
			MultiImageSingleViewNewDataClickListener listener = null;
			for (WeakReference<MultiImageSingleViewNewDataClickListener> ref : mListeners) {
				listener = ref != null ? ref.get() : null;
				if (listener != null) {
					listener.onMultiImageSingleViewClick(mEntity);
				}
			}
		}

	}

}
