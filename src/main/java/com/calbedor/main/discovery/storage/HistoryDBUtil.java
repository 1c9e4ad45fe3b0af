/*
 * Static shortcuts over the HistoryDb singleton: insert a visible history entry, or check whether
 * a type and content id pair is already recorded.
 */
package com.calbedor.main.discovery.storage;

import com.calbedor.main.discovery.storage.bean.HistoriesDBEntity;
import com.calbedor.mainlib.common.util.LogUtil;

public class HistoryDBUtil {
	private static String TAG = "HistoryDBUtil";

	public static HistoryDb db = HistoryDb.getInstance();

	public static void insertHistoryData(int typeid, String contentid, String content) {
		HistoriesDBEntity historyDB = new HistoriesDBEntity();
		historyDB.setTypeId(typeid);
		historyDB.setContentId(contentid);
		historyDB.setContent(content);
		historyDB.setIsHide(0);

		// HistoryDb.insert returns 0 on success and 1 on failure, so 0 is logged as success.
		long irows = db.insert(historyDB);
		if (irows == 0) {
			LogUtil.d(TAG, "插入成功");
		} else {
			LogUtil.d(TAG, "插入失败");
		}
	}

	public static boolean isReaded(int typeid, String contentid) {

		return db.isExistOldData(typeid, contentid);

	}

}
