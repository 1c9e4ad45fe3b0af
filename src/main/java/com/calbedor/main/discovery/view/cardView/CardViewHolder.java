/*
 * Base layout for annotation-described cards. When built with an Activity context and a non-null
 * getLayoutID, it inflates that layout, calls setCustomView, then caches the root and every
 * descendant by id in mChilds. bindData hands the first data object to CardViewUtil, which binds
 * constants into the cached views and builds mValues, a per-view-id map of attribute values. It
 * then calls the subclass's bindLogicData, which can read those values through the getAttr
 * methods.
 */
package com.calbedor.main.discovery.view.cardView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;

public abstract class CardViewHolder extends LinearLayout {

	private View mRootView;
	protected SparseArray<View> mChilds = new SparseArray<View>();
	protected SparseArray<HashMap<CardAttribute, Object>> mValues = new SparseArray<HashMap<CardAttribute, Object>>();
	protected Context mContext;

	public CardViewHolder(Context context) {
		this(context, null);
	}

	public CardViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		this.setOrientation(VERTICAL);

		// With any other context, mRootView stays null, and a cache miss in findView would then
		// fail on mRootView.
		if (context != null && context instanceof Activity) {
			Activity activity = (Activity) context;
			Integer layoutID = getLayoutID();
			if (layoutID != null) {
				mRootView = activity.getLayoutInflater().inflate(layoutID, null);
				addView(mRootView);

				// setCustomView runs before findViews, so views it adds to the root are cached
				// too.
				setCustomView();
				findViews();
			}
		}
	}

	/**
	 * 将根视图从本容器中移除并返回
	 */
	public View getCardView() {
		// This detaches the root so the caller can attach it elsewhere; mChilds and mValues keep
		// their references.
		removeView(mRootView);
		return mRootView;
	}

	public View findView(Integer viewId) {
		// The lookup is lazy and only successful results are cached, so a missing id is searched
		// again on every call.
		View childView = mChilds.get(viewId);
		if (childView == null){
			childView = mRootView.findViewById(viewId);
			if(childView != null){
				mChilds.put(viewId, childView);
			}
		}
		return childView;
	}

	abstract public Integer getLayoutID();

	protected void setCustomView() {
	}

	private void findViews() {
		if (mRootView != null) {
			// Views without an id all share the key View.NO_ID, and for duplicate ids the last
			// view visited in this depth-first walk wins.
			mChilds.put(mRootView.getId(), mRootView);
			findChildViews(mRootView);
		}
	}

	private void findChildViews(View view) {
		if (view != null && view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int size = vg.getChildCount();
			for (int i = 0; i < size; i++) {
				View child = vg.getChildAt(i);
				mChilds.put(child.getId(), child);
				findChildViews(child);
			}
		}
	}

	/**
	 * With null or empty data, neither the constants nor mValues are refreshed, but bindLogicData
	 * is still called.
	 */
	public void bindData(Object... data) {
		if (data != null && data.length > 0) {
			bindRemoteConstantData(data[0]);
			mValues = CardViewUtil.getLogicData(data[0]);
		}
		bindLogicData(data);
	}

	/**
	 * 绑定常量数据
	 */
	private void bindRemoteConstantData(Object data) {
		CardViewUtil.bindRemoteConstantData(data, mChilds);
	}

	public String getAttrStringValue(Integer viewId, CardAttribute attr) {
		return CardViewUtil.getAttrStringValue(viewId, attr, mValues);
	}

	public Integer getAttrIntegerValue(Integer viewId, CardAttribute attr) {
		return CardViewUtil.getAttrIntegerValue(viewId, attr, mValues);
	}

	public boolean getAttrBooleanValue(Integer viewId, CardAttribute attr) {
		return CardViewUtil.getAttrBooleanValue(viewId, attr, mValues);
	}

	public abstract void bindLogicData(Object... data);

	/**
	 * 该注解用来描述卡片数据对象中的方法
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.METHOD })
	public @interface CardMethod { // 标记方法（注解的两个元素）
		int viewId(); // 要表达的属性所对应的视图id

		CardAttribute attrType(); // 要表达的卡片属性
	}

	/**
	 * 该注解用来描述远程配置的常量值
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.FIELD })
	public @interface CardConstant {
		int value();
	}

}
