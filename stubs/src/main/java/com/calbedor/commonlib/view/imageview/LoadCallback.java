/* Stand-in for the maker's image view: told when the picture of a URL is shown or failed. */
package com.calbedor.commonlib.view.imageview;

import android.net.Uri;
import android.view.View;

public abstract class LoadCallback<INFO, ANIM> {

    public void onSuccess(Uri uri, View view, INFO info, ANIM animatable) {
    }

    public void onFailure(Uri uri, View view, Throwable throwable) {
    }
}
