/*
 * Opens a page by turning a scheme string into an ACTION_VIEW intent started through IntentHelper.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.IntentHelper;

public class SchemaInvokeUtil {

    public static void invokePageByScheme(Context mContext,String schame){
        // A null context or an empty scheme does nothing.
        if(mContext==null ||TextUtils.isEmpty(schame)){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schame));
        IntentHelper.startActivity(mContext, intent);
    }
}
