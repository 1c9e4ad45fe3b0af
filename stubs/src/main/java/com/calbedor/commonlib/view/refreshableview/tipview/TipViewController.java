/* Stand-in for the maker's tip bar over a view: the tip is shown as a Toast with its text. */
package com.calbedor.commonlib.view.refreshableview.tipview;

import android.view.View;
import android.widget.Toast;

public class TipViewController {

    public static void showTip(View anchor, String text, long duration) {
        Toast.makeText(anchor.getContext(), text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
