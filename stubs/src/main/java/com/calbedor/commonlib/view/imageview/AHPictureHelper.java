/*
 * Stand-in for the maker's image loader: fetches an image URL (routed by AHNetConfigs.serverUrl)
 * with the net layer's BaseServant.fetch on a worker thread, decodes it and hands the bitmap to the listener on the main thread; a failed
 * fetch or decode reaches onFailure.
 */
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.AHNetConfigs;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AHPictureHelper {

    private static final AHPictureHelper INSTANCE = new AHPictureHelper();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static AHPictureHelper getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(final String url, final BitmapLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    byte[] body = BaseServant.fetch(AHNetConfigs.serverUrl(url), 1);
                    bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error != null ? error : new IOException("no image at " + url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onSuccess(url, result);
                        } else {
                            listener.onFailure(url, failure);
                        }
                    }
                });
            }
        });
    }
}
