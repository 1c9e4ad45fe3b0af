/* Stand-in for the maker's feed cards: the big-image card (image, centre mark, duration, intro). */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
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

    public class ImageCardViewHolder_V2 extends BaseCardViewHolder_V2 {

        public float ratio = 0.5625f;
        private final TextView title = newText(16);
        private final TextView source = newText(11);
        private final TextView comment = newText(11);
        private final AHPictureView image = newPicture();
        private final ImageView centerMark = new ImageView(getContext());
        private final TextView duration = newText(11);
        private final TextView introduction = newText(13);

        ImageCardViewHolder_V2(BaseCardView view) {
            super(view);
            addView(centerMark);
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

        @Override
        public TextView getTitle() {
            return title;
        }

        @Override
        public TextView getSource() {
            return source;
        }

        @Override
        public TextView getCommentCount() {
            return comment;
        }
    }
}
