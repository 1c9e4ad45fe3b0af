package com.calbedor.main.discovery.util;

import android.widget.FrameLayout;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;

public class ImageDisplayUtils {

  /**
   * 图片显示修正：在视图完成布局后，按holder的ratio和图片宽度重新设置图片高度
   */
  public static void fixImageCardViewRatioFailed(final ImageCardView_V2.ImageCardViewHolder_V2 holder) {

    final AHPictureView imageView = holder.getImage();
    // Posted so the width is read after layout; before layout getWidth() returns 0 and the height
    // would become 0.
    imageView.post(new Runnable() {
      @Override
      public void run() {
        try {
          int width = imageView.getWidth();
          FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
          // Height is width times ratio, e.g. 720 × 0.5 = 360. The params are set back on the
          // view so that a new layout pass applies the new height.
          lp.height = (int) ((float) (width) * holder.ratio);
          imageView.setLayoutParams(lp);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}
