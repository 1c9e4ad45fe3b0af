/* Stand-in for the maker's snackbar tip under a view: the tip is shown as a Toast with its text. */
package com.calbedor.commonlib.view.alert;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class AHCustomSnackbar {

    public static void createTextTip(Activity activity, String text, View anchor, int duration) {
        Toast.makeText(activity, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
