/*
 * Stand-in for the maker's HTTP cache: one SQLite table of answers by tag. search returns
 * {tag, body, timestamp}, with nulls when nothing is stored under the tag.
 */
package com.calbedor.mainlib.common.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbedor.framework.core.PluginContext;

public class HttpCacheDb extends SQLiteOpenHelper {

    private static HttpCacheDb instance;

    private final Context context;

    private HttpCacheDb(Context context) {
        super(context, "httpcache.db", null, 1);
        this.context = context;
    }

    /** One instance for each application context. */
    public static synchronized HttpCacheDb getInstance() {
        Context context = PluginContext.getInstance().getContext();
        if (instance == null || instance.context != context) {
            instance = new HttpCacheDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (tag TEXT PRIMARY KEY, body TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String[] search(String tag) {
        String[] row = {tag, null, null};
        try (Cursor cursor = getReadableDatabase().query("cache", new String[]{"body", "timestamp"},
                "tag = ?", new String[]{tag}, null, null, null)) {
            if (cursor.moveToFirst()) {
                row[1] = cursor.getString(0);
                row[2] = cursor.getString(1);
            }
        }
        return row;
    }

    public void add(String tag, String body, String timestamp) {
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put("body", body);
        values.put("timestamp", timestamp);
        getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String tag) {
        getWritableDatabase().delete("cache", "tag = ?", new String[]{tag});
    }
}
