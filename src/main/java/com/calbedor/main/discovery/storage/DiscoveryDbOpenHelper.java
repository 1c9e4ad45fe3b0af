/*
 * Opens the discovery SQLite file at version 1 and creates a single histories table holding typed
 * content records with a hide flag.
 */
package com.calbedor.main.discovery.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.mainlib.common.stroage.AHSQLiteOpenHelper;

public class DiscoveryDbOpenHelper extends AHSQLiteOpenHelper {

	/** 数据库文件名 */
	private static final String DB_FILE_NAME = "ahome_discovery.db";

	private static final int DB_VERSION = 1;
	
	public DiscoveryDbOpenHelper(Context context) {
		super(context, DB_FILE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		createHistoryTable(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade only reruns the create statement. IF NOT EXISTS makes it do nothing for an
		// existing table, so existing columns and rows are left as they are.
		createHistoryTable(db);
	}

	private void createHistoryTable(SQLiteDatabase db) {
		// An SQLException is printed rather than thrown, so a failed create leaves no table and
		// errors appear only on later queries.
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("create table IF NOT EXISTS histories (\n");
			builder.append("_id  INTEGER PRIMARY KEY AUTOINCREMENT,\n");
			builder.append("typeid INTEGER not null default 0, \n");
			builder.append("timestamp varchar(50), \n");
			builder.append("contentid varchar(100) not null default 0, \n");
			builder.append("is_hide INTEGER not null default 0, \n");
			builder.append("content  varchar(1300) \n");
			builder.append(");");
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
