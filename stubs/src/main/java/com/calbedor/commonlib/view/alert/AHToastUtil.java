/* Stand-in for the maker's toast helper: an Android Toast with the text. */
package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

public class AHToastUtil {

    public static Toast makeText(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
