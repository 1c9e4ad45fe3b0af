/*
 * Copies values from a data object onto child views and collects method results, both by
 * reflection, driven by the CardViewHolder.CardConstant field annotation and the
 * CardViewHolder.CardMethod method annotation. bindRemoteConstantData reads each annotated field
 * through getFieldStringValue and getFieldObjectValue, then pushes the value into the view whose
 * id the annotation names. getLogicData invokes each annotated method and groups the results by
 * view id and then by CardAttribute. The typed getAttr*Value readers query that structure and fall
 * back to defaults. Reflection failures are printed and become null results instead of being
 * thrown.
 */
package com.calbedor.main.discovery.view.cardView;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class CardViewUtil {

	/**
	 * 通过远程数据反射赋值到控件上
	 * @param data
	 * @param mChilds 
	 */
	public static void bindRemoteConstantData(Object data,SparseArray<View> mChilds) {
		// Without a source object or a view lookup there is nothing to bind, so both cases return
		// silently.
		if (data == null) {
			return;
		}
		if (mChilds == null) {
			return;
		}
		Class<? extends Object> clazz = data.getClass();
		// getDeclaredFields returns only fields declared on the data's own class, not inherited
		// ones, and in no guaranteed order.
		Field[] fields = clazz.getDeclaredFields();
		// 通过value赋值
		for (Field field : fields) {
			if (field.isAnnotationPresent(CardViewHolder.CardConstant.class)) {
				CardViewHolder.CardConstant cardConstantAnnotation = field.getAnnotation(CardViewHolder.CardConstant.class);
				// 赋值
				int viewId = cardConstantAnnotation.value();
				// An annotated field whose view id has no entry in mChilds is skipped.
				View childView = mChilds.get(viewId);
				if (childView == null) {
					continue;
				}
				// A null or unreadable field value becomes an empty string, so a TextView is
				// cleared rather than left unchanged; views of other types are ignored.
				String value = getFieldStringValue(field, data);
				if (childView instanceof TextView) {
					((TextView) childView).setText(value);
				} else if (childView instanceof AHPictureView) {
					((AHPictureView) childView).setPictureUrl(value);
				}
			}

		}
	}
	
	/**
	 * Returns toString() of the field value, or an empty string when the value is null or could
	 * not be read.
	 */
	public static String getFieldStringValue(Field field, Object data){
		Object object = getFieldObjectValue(field, data);
		String value = "";
		if (object != null) {
			value = object.toString();
		}
		return value;
	}
	
	public static Object getFieldObjectValue(Field field, Object data){
		Object object = null;
		if (field == null) {
			return null;
		}
		if (data == null) {
			return null;
		}
		// setAccessible lets private fields be read; a failed read is caught below and yields
		// null.
		field.setAccessible(true);
		try {
			object = field.get(data);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * 获取所有的业务方法
	 */
	public static SparseArray<HashMap<CardAttribute, Object>> getLogicData(Object data){
		// The result is never null; with null data it is empty.
		SparseArray<HashMap<CardAttribute, Object>> values = new SparseArray<HashMap<CardAttribute, Object>>();
		if (data == null) {
			return values;
		}
		Class<? extends Object> clazz = data.getClass();
		Method[] methods = clazz.getDeclaredMethods();
		//通过方法取值
		for (Method method : methods) {
			if (method.isAnnotationPresent(CardViewHolder.CardMethod.class)) {
				CardViewHolder.CardMethod cardMethodAnnotation = method.getAnnotation(CardViewHolder.CardMethod.class);
				int viewId = cardMethodAnnotation.viewId();
				// Several annotated methods may target the same view id and share one inner map
				// with one entry per CardAttribute; for a duplicate viewId and attrType pair, the
				// method visited later wins, and getDeclaredMethods order is unspecified.
				HashMap<CardAttribute, Object> attrMap = values.get(viewId);
				if (attrMap == null) {
					attrMap = new HashMap<CardAttribute, Object>();
					values.put(viewId, attrMap);
				}
				
				CardAttribute type = cardMethodAnnotation.attrType();
				
				// A method that returns null stores null under its attribute, and the getters
				// treat that as missing.
				Object methodReturn = invokeMethod(method, data);
				attrMap.put(type, methodReturn);
				
			}
		}
		return values;
	}

	/**
	 * 获取String
	 * @param viewId
	 * @param attr
	 * @param values
	 * @return
	 */
	public static String getAttrStringValue(Integer viewId, CardAttribute attr,
			SparseArray<HashMap<CardAttribute, Object>> values) {
		// Returns an empty string when the entry is missing, null or not a String.
		String stringValue = "";
		Object value = getAttrObjectValue(viewId, attr, values);
		if (value != null && value instanceof String) {
			stringValue = (String)value;
		}
		return stringValue;
	}

	/**
	 * 获取Integer
	 * @param viewId
	 * @param attr
	 * @param values
	 * @return
	 */
	public static Integer getAttrIntegerValue(Integer viewId, CardAttribute attr,
			SparseArray<HashMap<CardAttribute, Object>> values) {
		// Returns -1 when the entry is missing, null or not an Integer; for example, a stored Long
		// 5 still yields -1.
		Integer integerValue = -1;
		Object value = getAttrObjectValue(viewId, attr, values);
		if (value != null && value instanceof Integer) {
			integerValue = (Integer)value;
		}
		return integerValue;
	}
	
	/**
	 * 获取Boolean
	 * @param viewId
	 * @param attr
	 * @param values
	 * @return
	 */
	public static boolean getAttrBooleanValue(Integer viewId, CardAttribute attr,
			SparseArray<HashMap<CardAttribute, Object>> values) {
		// Returns false when the entry is missing, null or not a Boolean.
		boolean booleanValue = false;
		Object value = getAttrObjectValue(viewId, attr, values);
		if (value != null && value instanceof Boolean) {
			booleanValue = (Boolean)value;
		}
		return booleanValue;
	}

	/**
	 * 获取Object对象
	 * @param viewId
	 * @param attr
	 * @param values
	 * @return
	 */
	public static Object getAttrObjectValue(Integer viewId, CardAttribute attr,
			SparseArray<HashMap<CardAttribute, Object>> values) {
		Object value = null;
		// Any null argument, an unknown view id or an absent attribute yields null.
		if (viewId == null || attr == null) {
			return value;
		}
		if (values == null) {
			return value;
		}
		HashMap<CardAttribute, Object> attrMap = values.get(viewId);
		if (attrMap != null) {
			value = attrMap.get(attr);
		}
		return value;
	}

	/**
	 * 反射执行方法
	 * @param method
	 * @param data
	 * @return
	 */
	private static Object invokeMethod(Method method, Object data) {
		Object methodReturn = null;
		if (data == null || method == null) {
			return methodReturn;
		}
		try {
			// invoke passes no arguments, so annotated methods must take none; an exception thrown
			// inside the method arrives wrapped in InvocationTargetException and is printed,
			// leaving null.
			method.setAccessible(true);
			methodReturn = method.invoke(data);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return methodReturn;
	}
}
