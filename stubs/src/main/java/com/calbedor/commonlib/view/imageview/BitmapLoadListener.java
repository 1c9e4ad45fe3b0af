/* Stand-in for the maker's image loader: the callback of AHPictureHelper.loadBitmap. */
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;

public interface BitmapLoadListener {

    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url, Throwable throwable);
}
