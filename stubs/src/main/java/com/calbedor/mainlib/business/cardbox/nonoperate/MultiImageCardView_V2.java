/* Stand-in for the maker's feed cards: the three-image card. */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;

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

    public class MultiImageCardViewHolder_V2 extends BaseCardViewHolder_V2 {

        private final TextView title = newText(16);
        private final TextView source = newText(11);
        private final TextView comment = newText(11);
        private final AHPictureView first = newPicture();
        private final AHPictureView second = newPicture();
        private final AHPictureView third = newPicture();
        private final TextView introduction = newText(13);

        MultiImageCardViewHolder_V2(BaseCardView view) {
            super(view);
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
