/*
 * Stores and queries history rows in the histories table, keyed by a type id and a content id,
 * through the open helper shared by DiscoveryBaseDb. insert first calls preInsertData, which
 * removes any row with the same pair. If the type then holds HISTORY_MAX_ROWCOUNT rows or more, it
 * also deletes the row with the lowest _id. A re-read item therefore moves to the newest position,
 * and each type stays at the cap. Statement failures are caught and logged, then reported as
 * return code 1, an empty collection or false.
 */
package com.calbedor.main.discovery.storage;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.main.discovery.storage.bean.HistoriesDBEntity;
import com.calbedor.mainlib.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 历史纪录 功能数据库存储操作类
 */
public class HistoryDb extends DiscoveryBaseDb {

	private final static String TAG = "HistoryDb";

	/** 每种类型保留的历史记录上限 */
	private static final int HISTORY_MAX_ROWCOUNT = 20;
	public final static int VIDEO_TYPE = 7; // vi 视频
	public final static int NEWS_TYPE = 3; // nw 文章

	/**
	 * Created lazily by the synchronized getInstance; HistoryDBUtil keeps this instance in a
	 * static field.
	 */
	private static HistoryDb sFavoritesDbSingleton = null;

	// 获取单例操作对象
	public static synchronized HistoryDb getInstance() {
		if (null == sFavoritesDbSingleton) {
			sFavoritesDbSingleton = new HistoryDb();
		}

		return sFavoritesDbSingleton;
	}

	/**
	 * 插入历史纪录数据
	 * 
	 * @param fadbEntity
	 *            历史纪录实体类
	 * @return 0 成功, 1 失败
	 */
	public int insert(HistoriesDBEntity fadbEntity) {

		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		// Stays 1 unless execSQL completes. preInsertData runs outside the try because its
		// statements handle their own errors.
		int ret = 1;
		// For example, with 20 rows of type 7 and a new content id, one row is evicted and the
		// insert brings the count back to 20. Re-inserting a content id that is already stored
		// deletes that row first, leaving 19, so no other row is evicted.
		preInsertData(fadbEntity);
		try {
			String sql = "insert into histories(typeid,timestamp,contentid,content,is_hide) "
					+ "values(?,?,?,?,?)";
			db.execSQL(
					sql,
					new Object[] { fadbEntity.getTypeId(),
							fadbEntity.getTimestamp(),
							fadbEntity.getContentId(), fadbEntity.getContent(),
							fadbEntity.getIsHide() });
			ret = 0;
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in insert:" + e.getMessage());
		}
		return ret;
	}

	/**
	 * 删除历史老数据
	 * 
	 * @param typeId
	 * @param contentId
	 */
	public void deleteOldData(int typeId, String contentId) {
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where contentid=? and typeid =?";
			// contentId goes through String.valueOf, so a null id is matched against the text
			// null.
			db.execSQL(sql, new String[] { String.valueOf(contentId),
					String.valueOf(typeId) });
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in deleteOldData:" + e.getMessage());
		}
	}

	/**
	 * 历史纪录数据update
	 * 
	 * @param content
	 * @param typeid
	 * @param contentid
	 * @return 0 成功, 1 失败
	 */
	public int updateContent(String content, int typeid, int contentid) {
		int ret = 1;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "update  histories set content=? where  typeid =? and contentid=?";
			db.execSQL(sql, new Object[] { content, typeid, contentid });
			ret = 0;
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in updateSyncData:" + e.getMessage());
		}
		return ret;
	}

	/**
	 * 按类型取得历史记录, 不分页
	 * 
	 * @return
	 */
	public ArrayList<HistoriesDBEntity> displayHistoryData(int typeid) {
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		ArrayList<HistoriesDBEntity> items = new ArrayList<HistoriesDBEntity>();

		Cursor cursor = null;
		try {
			// Rows with is_hide 1 are skipped. timestamp is a text column, so newest-first order
			// is lexical and holds only when every stored timestamp has the same format and width.
			String sql = "select typeid,timestamp,contentid,content from histories where typeid =? and is_hide !=1 order by timestamp desc";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(typeid) });
			while (cursor.moveToNext()) {
				HistoriesDBEntity faeEntity = new HistoriesDBEntity();
				faeEntity.setTypeId(cursor.getInt(0));
				faeEntity.setTimestamp(cursor.getString(1));
				faeEntity.setContentId(cursor.getString(2));
				faeEntity.setContent(cursor.getString(3));
				items.add(faeEntity);
			}
			// Closed here on success; the finally block closes the cursor when an exception leaves
			// it open.
			cursor.close();
		} catch (SQLException e) {
			LogUtil.d(TAG, "message in displayHistoryData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * 取得所有历史纪录
	 * 
	 * @return
	 * 
	 */
	public Set<String> obtainAllHistoryData() {

		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		Set<String> items = new HashSet<String>();

		Cursor cursor = null;
		try {
			// Unlike displayHistoryData, this query includes hidden rows and every type.
			String sql = "select typeid,contentid from histories";
			cursor = db.rawQuery(sql, new String[] {});
			while (cursor.moveToNext()) {
				int typeId = cursor.getInt(0);
				// contentid is read as an int although the column is text. Content 123 of type 3
				// becomes the key 123:3, and duplicate pairs collapse in the set.
				int contentId = cursor.getInt(1);
				String key = generateKey(contentId, typeId);
				items.add(key);
			}
			cursor.close();
		} catch (SQLException e) {

			LogUtil.d(TAG, "message in displayHistoryData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return items;
	}

	/**
	 * 组合键
	 * 
	 * @param contentId
	 * @param typeId
	 * @return
	 */
	public String generateKey(int contentId, int typeId) {

		return contentId + ":" + typeId;
	}

	/**
	 * 查询是否已存在相同的历史记录
	 * 
	 * @param typeId
	 * @param contentId
	 * @return
	 */
	public boolean isExistOldData(int typeId, String contentId) {

		boolean flag = false;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();

		Cursor cursor = null;
		try {
			// Hidden rows count as existing too; one matching row is enough to return true.
			String sql = "select contentid from histories where contentid=? and typeid=?";
			cursor = db.rawQuery(sql, new String[] {
					String.valueOf(contentId), String.valueOf(typeId) });
			while (cursor.moveToNext()) {
				flag = true;
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in isExistOldData:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return flag;
	}

	/**
	 * 删除表中所有历史记录
	 * 
	 * @return
	 */
	public int deletehistory() {
		int ret = 1;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			// Removes every row of every type, hidden rows included.
			String sql = "delete from histories";
			db.execSQL(sql);
			ret = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}

		return ret;
	}

	/**
	 * 根据类型删除
	 * 
	 * @param type
	 * @return
	 */
	public int deletehistory(int type) {
		int ret = 1;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where typeid=? ";
			db.execSQL(sql, new String[] { type + "" });
			ret = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}

		return ret;
	}

	/**
	 * 根据ID删除
	 * 
	 * @return
	 */

	public int deleteContent(int typeid, int contentid) {
		int ret = 1;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where contentid=? and typeid=? ";
			db.execSQL(sql, new String[] { contentid + "", typeid + "" });
			ret = 0;
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deletehistory:" + e.getMessage());
		}

		return ret;
	}

	/**
	 * 插入前，超出上限时删除最早的记录
	 * 
	 * @param faDbEntity
	 */
	private void preInsertData(HistoriesDBEntity faDbEntity) {
		int typeId = faDbEntity.getTypeId();
		String contentId = faDbEntity.getContentId();
		// 检查是否存在相同的记录，如果有则删除，避免重复记录
		if (isExistOldData(typeId, contentId)) {
			deleteOldData(typeId, contentId);
		}

		// 先查询该类型是否已达最大上限
		if (getCount(typeId) >= HISTORY_MAX_ROWCOUNT) {
			// The duplicate is removed before counting, so re-inserting an item already present in
			// a full type only replaces that item.
			String overId = searchOver(typeId);
			// searchOver returns the empty string when the type has no rows or its query fails,
			// and then nothing is deleted.
			if (!overId.equals("")) {
				deleteByid(overId); // 删除最早的一条
			}
		}
	}

	/**
	 * 查询该类型的记录条数
	 * 
	 * @return
	 */
	private int getCount(int typeId) {
		// Hidden rows are counted too; the result is 0 when the query fails.
		int rowCount = 0;
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();

		Cursor cursor = null;
		try {
			String sql = "select count(1) from histories where typeid=? ";
			cursor = db.rawQuery(sql, new String[] { "" + typeId });
			while (cursor.moveToNext()) {
				rowCount = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in getCount:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return rowCount;
	}

	/**
	 * 按照typeid查找最先插入的数据ID
	 * 
	 * @param typeId
	 * @return
	 */
	private String searchOver(int typeId) {
		String overId = "";
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();

		Cursor cursor = null;
		try {
			// AUTOINCREMENT keeps _id increasing, so the lowest _id of the type is its earliest
			// remaining insert. limit 0,1 takes only that row.
			String sql = "select _id from histories where typeid=? order by _id asc limit 0,1";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(typeId) });
			while (cursor.moveToNext()) {
				overId = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			LogUtil.d(TAG, "message in searchOver:" + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return overId;
	}

	/**
	 * 删除记录
	 * 
	 * @param id
	 *            记录的ID
	 */
	private void deleteByid(String id) {
		SQLiteDatabase db = getMyDbOpenHelperInstance().getWritableDatabase();
		try {
			String sql = "delete from histories where _id=?";
			db.execSQL(sql, new String[] { id });
		} catch (Exception e) {
			LogUtil.d(TAG, "message in deleteByid:" + e.getMessage());
		}

	}

}
