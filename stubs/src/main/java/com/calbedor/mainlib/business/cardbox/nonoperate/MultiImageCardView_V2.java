/*
 * Stand-in for the maker's feed cards: the three-image card (the pictures side by side), with the
 * footer's tags, category, comment, source, more text and icon.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;

public class MultiImageCardView_V2 extends BaseCardView implements ICardViewHolder_V2<MultiImageCardView_V2.MultiImageCardViewHolder_V2> {

    private final MultiImageCardViewHolder_V2 holder;

    public MultiImageCardView_V2(Context context) {
        super(context);
        holder = new MultiImageCardViewHolder_V2(this);
    }

    @Override
    public MultiImageCardViewHolder_V2 getViewHolder() {
        return holder;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public class MultiImageCardViewHolder_V2 extends TitleCardViewHolder_V2 {

        private final LinearLayout pictureRow = newRow();
        private final AHPictureView first = new AHPictureView(getContext());
        private final AHPictureView second = new AHPictureView(getContext());
        private final AHPictureView third = new AHPictureView(getContext());
        private final TextView introduction = newText(13);

        MultiImageCardViewHolder_V2(BaseCardView view) {
            super(view);
            int gap = (int) (3 * getResources().getDisplayMetrics().density);
            for (AHPictureView picture : new AHPictureView[]{first, second, third}) {
                picture.setAspectRatio(imageRatio);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.rightMargin = picture == third ? 0 : gap;
                pictureRow.addView(picture, params);
            }
            addFooter(view);
        }

        public AHPictureView getImageFirst() {
            return first;
        }

        public AHPictureView getImageSecond() {
            return second;
        }

        public AHPictureView getImageThird() {
            return third;
        }

        public TextView getIntroduction() {
            return introduction;
        }

        public void resetViewStateExcludeImage() {
            introduction.setText("");
        }

        public void resetAllViewState() {
            for (TextView text : new TextView[]{title, source, comment, introduction, tag1, tag2, category, more}) {
                text.setText("");
            }
            for (AHPictureView picture : new AHPictureView[]{first, second, third}) {
                picture.setImageDrawable(null);
            }
        }

        /** The three pictures, in order; a null URL leaves its picture empty. */
        public void setImageUrls(ImageInfo imageInfo, String[] urls) {
            AHPictureView[] pictures = {first, second, third};
            for (int i = 0; i < pictures.length && i < urls.length; i++) {
                pictures[i].setPictureUrl(urls[i], imageInfo);
            }
        }
    }
}
