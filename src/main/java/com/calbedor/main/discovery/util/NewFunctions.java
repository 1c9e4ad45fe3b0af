/*
 * Tracks "new function" markers in shared preferences under two keys. new_func is a string
 * searched for "#"+tag labels and reset by initNewFunctions. new_func_key is a "#"-joined list of
 * numeric ids that addNewFunction appends to only when isNewFunction finds the id absent. A
 * separate check decides whether a server result holds a common-use entry flagged to show a
 * red-dot bubble, after filtering by login state.
 */
package com.calbedor.main.discovery.util;

import android.text.TextUtils;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.bean.CommonUseEntity;
import com.calbedor.main.discovery.bean.CommonUseResultEntityCompat;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**新功能工具类*/
public class NewFunctions{
	// SP初始化存储EmptyString
	private static final String INIT_NEW_FUNCTION_LABELS = "";
    public static final String NEW_FUNCTION_LABEL_REPAIR = "repair";

    public static final String NEW_FUNCTION_LABEL_CAR_SHOP = "car_shop";

    public static final String NEW_FUNCTION_LABEL_SCORE_SHOP = "score_shop";

    public static final String NEW_FUNCTION_LABEL_ELECTROCAR = "electrocar";

    public static final String NEW_FUNCTION_LABEL_BYCAR = "bycar";

	/**重置新功能列表*/
	public static void clearNewFunctions(){
		SpHelper.remove("new_func");
	}
	
	/**初始化新功能列表*/
	public static void initNewFunctions() {
		clearNewFunctions(); // 清空数据
		// Clearing first and then storing an empty string leaves the key present but empty, so
		// hasNewFunction returns false for every tag.
		SpHelper.commitString("new_func",INIT_NEW_FUNCTION_LABELS);
	}

	/**是否含有新功能*/
	public static boolean hasNewFunction(String newFunctionTag){
		boolean ans = false;
		String newFunctions = SpHelper.getString("new_func");
		if(!TextUtils.isEmpty(newFunctions) && !TextUtils.isEmpty(newFunctionTag)){
			// This is a substring search for "#" followed by the tag. With "#repair#bycar" stored,
			// the tag "bycar" is found.
			ans = (newFunctions.indexOf("#"+newFunctionTag) >= 0);
		}else{
			ans = false;
		}
		return ans;
	}
	/**
	 * 功能： 添加新功能ID
	 * @param functionID 添加新功能标识 "#"
	 */
	public static void addNewFunction(int functionID) {
		// The append happens only when the id is absent, so ids are never stored twice.
		if (isNewFunction(functionID)) {
			String result = SpHelper.getString("new_func_key");
			if (!TextUtils.isEmpty(result)) {
				result +="#"+ functionID;
				SpHelper.commitString("new_func_key",result);
			} else {
				// The first id is stored without a leading "#". Adding 7 to an empty value gives
				// "7", and then adding 9 gives "7#9".
				SpHelper.commitString("new_func_key",result+functionID);
			}
		}
	}

	/**
	 * 功能：是否是新功能<br>
	 * 
	 * @return true：是新功能
	 */
	public static boolean isNewFunction(int functionID) {
		boolean isNewFunctionable = true;
		String result = SpHelper.getString("new_func_key");
		if (!TextUtils.isEmpty(result)) {
			// "7#9" splits to "7" and "9", so isNewFunction(9) returns false and isNewFunction(3)
			// returns true. An empty stored value makes every id new.
			String[] functionIDStrs = result.split("#");
			if (functionIDStrs != null && functionIDStrs.length != 0) {
				for (String functionIDStr : functionIDStrs) {
					if (functionIDStr.trim().equals(functionID + "")) {
						isNewFunctionable = false;break;
					}
				}
			}
		}
		return isNewFunctionable;
	}
	
	/**是否有新功能上线*/
	public static boolean hasCommonNewFunctions() {
		return PluginContext.getInstance().getContext() == null ? false : false;
	}

	/**数据解析获取新功能是否显示红点*/
	public static boolean hasCommonNewFunctions(CommonUseResultEntityCompat mResultEntityCompat) {
		boolean isHasNewFunction = false;
		if (mResultEntityCompat != null
				&& mResultEntityCompat.getReturnCode() == 0) {
			List<CommonUseEntity> mLists = filtrationCommonUsed(mResultEntityCompat.getCommonUseList());
			int size = mLists == null ? 0 : mLists.size();
			for (int index = 0;index < size; index ++) {
				CommonUseEntity cEntity = mLists.get(index);
				// The first kept entry with showbubble equal to 1 ends the search with true.
				if (cEntity.getShowbubble() == 1) {
					isHasNewFunction = true;break;
				}
			}
		} else {isHasNewFunction = false;}
		LogUtil.d("JIMMY","是否有新功能："+isHasNewFunction);
		return isHasNewFunction;
	}
	
	/**过滤新功能*/
	private static List<CommonUseEntity> filtrationCommonUsed(List<CommonUseEntity> mTempCommonUseEntityList) {
		List<CommonUseEntity> mFiltrationLists = new ArrayList<CommonUseEntity>();
		if (mTempCommonUseEntityList == null || mTempCommonUseEntityList.size() == 0) {
			// A null or empty input is returned as is, and the caller counts a null result as size
			// 0.
			return mTempCommonUseEntityList;
		}
		int size = mTempCommonUseEntityList.size();
		boolean isLogin = UserHelper.isLogin();
		for (int index = 0; index < size; index++) {
			CommonUseEntity mUseEntity = mTempCommonUseEntityList.get(index);
			// Entries of type 0 are always dropped. Type 1 is kept only for a logged-in user, and
			// every other type is kept.
			if(mUseEntity.getType() != 0){
				if (isLogin) {
					mFiltrationLists.add(mUseEntity);
				}else {
					if (mUseEntity.getType() != 1) {
						mFiltrationLists.add(mUseEntity);
					}
				}
			}
		}
		return mFiltrationLists;
	}
}
