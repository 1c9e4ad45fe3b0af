package com.calbedor.main.discovery.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

/**
 * The entry animation of the immersive video page: where the list's player was in the window
 * (initPreLayoutInfo) and a still of it that the animation starts from (generateAnimView). Without
 * a player both stay empty and the page opens without it.
 */
public class ImmersiveAnimHelper {
    private static final ImmersiveAnimHelper INSTANCE = new ImmersiveAnimHelper();

    private final Rect preLayoutRect = new Rect();
    private Bitmap animBitmap;

    public static ImmersiveAnimHelper getInstance() {
        return INSTANCE;
    }

    public void initPreLayoutInfo(AHVideoBizView videoView, Activity activity) {
        // Cleared first so a null view or activity leaves an empty rect, not the previous player's
        // place.
        preLayoutRect.setEmpty();
        if (videoView != null && activity != null) {
            int[] location = new int[2];
            videoView.getLocationInWindow(location);
            // E.g. a 1080x608 player at (0, 300) gives the rect (0, 300, 1080, 908).
            preLayoutRect.set(location[0], location[1], location[0] + videoView.getWidth(), location[1] + videoView.getHeight());
        }
    }

    public void generateAnimView(AHVideoBizView videoView) {
        animBitmap = null;
        // createBitmap throws on a zero width or height, so a player not yet laid out leaves no
        // still.
        if (videoView != null && videoView.getWidth() > 0 && videoView.getHeight() > 0) {
            animBitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_8888);
            videoView.draw(new Canvas(animBitmap));
        }
    }
}
