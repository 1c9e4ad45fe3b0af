/* Stand-in for the maker's bitmap helper: Bitmap.createBitmap. */
package com.calbedor.commontools.android.graphics;

import android.graphics.Bitmap;

public class AHBitmap {

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height) {
        return Bitmap.createBitmap(source, x, y, width, height);
    }
}
