/*
 * Stand-in for the host app's access to other plug-ins' data: queries the content URI and returns
 * the text of the first column of the first row (the plug-ins answer JSON), or null when nothing
 * answers.
 */
package com.calbedor.mainlib.common.helper;

import android.database.Cursor;
import android.net.Uri;

import com.calbedor.framework.core.PluginContext;

public class PluginDataHelper {

    public static String getData(Uri uri) {
        try (Cursor cursor = PluginContext.getInstance().getContext().getContentResolver()
                .query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
