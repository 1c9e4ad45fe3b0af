/*
 * Stand-in for the maker's feed cards: the big-image card (the image in a frame with the centre
 * mark over it, duration, intro, and the footer's tags, category, comment, source, more text and
 * icon).
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;

public class ImageCardView_V2 extends BaseCardView implements ICardViewHolder_V2<ImageCardView_V2.ImageCardViewHolder_V2> {

    private final ImageCardViewHolder_V2 holder;

    public ImageCardView_V2(Context context) {
        super(context);
        holder = new ImageCardViewHolder_V2(this);
    }

    @Override
    public ImageCardViewHolder_V2 getViewHolder() {
        return holder;
    }

    private FrameLayout newFrame() {
        FrameLayout frame = new FrameLayout(getContext());
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return frame;
    }

    public class ImageCardViewHolder_V2 extends TitleCardViewHolder_V2 {

        public float ratio = 0.5625f;
        private final FrameLayout imageFrame = newFrame();
        private final AHPictureView image = new AHPictureView(getContext());
        private final ImageView centerMark = new ImageView(getContext());
        private final TextView duration = newText(11);
        private final TextView introduction = newText(13);

        ImageCardViewHolder_V2(BaseCardView view) {
            super(view);
            image.setAspectRatio(imageRatio);
            imageFrame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            imageFrame.addView(centerMark, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            addFooter(view);
        }

        public AHPictureView getImage() {
            return image;
        }

        public ImageView getCenterMarkIcon() {
            return centerMark;
        }

        public TextView getDurationView() {
            return duration;
        }

        public TextView getIntroduction() {
            return introduction;
        }

        public void setImageRatio(float ratio) {
            this.ratio = ratio;
            image.setAspectRatio(ratio);
        }

        public void setStyle(int style) {
            ImageCardView_V2.this.setStyle(style);
        }

        public void resetAllViewState() {
            duration.setText("");
            introduction.setText("");
            image.setImageDrawable(null);
        }
    }
}
