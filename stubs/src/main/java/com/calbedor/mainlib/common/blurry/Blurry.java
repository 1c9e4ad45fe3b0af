/*
 * Stand-in for the maker's blur helper: keeps the settings and shows the bitmap, unblurred, in the
 * target view.
 */
package com.calbedor.mainlib.common.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class Blurry {

    private Bitmap source;

    public static Blurry with(Context context) {
        return new Blurry();
    }

    public Blurry radius(int radius) {
        return this;
    }

    public Blurry sampling(int sampling) {
        return this;
    }

    public Blurry color(int color) {
        return this;
    }

    public Blurry async() {
        return this;
    }

    public Blurry from(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(source);
    }
}
