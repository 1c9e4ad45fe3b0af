/*
 * Exposes a content provider whose only working operation is getType, which acts as a call entry
 * point. One URI path initialises the new-function state, and another returns whether a common new
 * function exists, as the string "true" or "false". Insert, update, delete and query do nothing
 * and return null or zero.
 */
package com.calbedor.main.discovery.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.main.discovery.util.NewFunctions;
import com.calbedor.mainlib.common.util.LogUtil;

public class NewFunctionsProvider extends ContentProvider
{
    private static final String TAG = "NewFunctionsProvider";
    private static final String AUTHORITY = "com.calbedor.main.discovery.data.newfunctions";
    /**
     * Maps the two path segments under the authority to the integer codes below; any other URI
     * matches NO_MATCH.
     */
    private static UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final int INIT_NEW_FUNCTION = 1;
    public static final int HAS_NEW_FUNCTION= 2;
    
    static
    {
        mUriMatcher.addURI(AUTHORITY, "initnewfunction", INIT_NEW_FUNCTION);
        mUriMatcher.addURI(AUTHORITY, "hasnewfunction", HAS_NEW_FUNCTION);
    }
    
    @Override
    public boolean onCreate()
    {
        LogUtil.d(TAG, "onCreate....");
        // Returning true reports the provider as loaded; no setup happens here.
        return true;
    }

    @Override
    public String getType(Uri uri)
    {
        int match = mUriMatcher.match(uri);
        // Starts empty, and stays empty for the init path and for unmatched URIs, so only the
        // has-new-function path returns a boolean string.
        String result = "";
        switch(match)
        {
            case INIT_NEW_FUNCTION:
                NewFunctions.initNewFunctions();
                break;
            case HAS_NEW_FUNCTION:
                boolean hasNewFunction = NewFunctions.hasCommonNewFunctions();
                result = String.valueOf(hasNewFunction);
                break;
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder)
    {
        return null;
    }

}
