/*
 * Stand-in for the other plug-ins' data providers (the host app registers them; the start and the
 * tests register this one under the authorities the code queries). Rows are kept in SQLite by
 * authority: insert adds one (typeid, contentid, content, timestamp); a query of the path
 * gethistorydata?typeid=N answers, in one row of one column, the JSON
 * {"returncode":0,"result":{"list":[{typeid,timestamp,contentid,content}...]}}, newest first; the
 * paths queryexist and gethistoryisexist?typeid=N&contentid=M answer whether such a row is kept.
 */
package com.calbedor.plugin.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginDataProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "plugin_data.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, authority TEXT, "
                        + "typeid INTEGER, contentid INTEGER, content TEXT, timestamp TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("authority", uri.getAuthority());
        long id = helper.getWritableDatabase().insert("rows", null, row);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("queryexist".equals(uri.getLastPathSegment()) || "gethistoryisexist".equals(uri.getLastPathSegment())) {
            return exists(uri);
        }
        if (!"gethistorydata".equals(uri.getLastPathSegment())) {
            return null;
        }
        JSONArray list = new JSONArray();
        try (Cursor rows = helper.getReadableDatabase().query("rows",
                new String[]{"typeid", "timestamp", "contentid", "content"}, "authority = ? AND typeid = ?",
                new String[]{uri.getAuthority(), String.valueOf(uri.getQueryParameter("typeid"))},
                null, null, "_id DESC")) {
            while (rows.moveToNext()) {
                list.put(new JSONObject().put("typeid", rows.getInt(0)).put("timestamp", rows.getString(1))
                        .put("contentid", rows.getInt(2)).put("content", rows.getString(3)));
            }
            MatrixCursor answer = new MatrixCursor(new String[]{"data"});
            answer.addRow(new Object[]{new JSONObject().put("returncode", 0)
                    .put("result", new JSONObject().put("list", list)).toString()});
            return answer;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether a row of the typeid and contentid is kept, as {"returncode":0,"result":{"isexist":B}}. */
    private Cursor exists(Uri uri) {
        try (Cursor rows = helper.getReadableDatabase().query("rows", new String[]{"_id"},
                "authority = ? AND typeid = ? AND contentid = ?", new String[]{uri.getAuthority(),
                        String.valueOf(uri.getQueryParameter("typeid")), String.valueOf(uri.getQueryParameter("contentid"))},
                null, null, null)) {
            MatrixCursor answer = new MatrixCursor(new String[]{"data"});
            answer.addRow(new Object[]{new JSONObject().put("returncode", 0)
                    .put("result", new JSONObject().put("isexist", rows.getCount() > 0)).toString()});
            return answer;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
