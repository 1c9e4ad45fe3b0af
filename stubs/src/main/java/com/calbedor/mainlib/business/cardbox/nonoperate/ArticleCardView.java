/* Stand-in for the maker's feed cards: the older article card (comment text and two tags). */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.widget.TextView;

import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class ArticleCardView extends BaseCardView implements ICardViewHolder_V2<ArticleCardView.ArticleCardViewHolder> {

    private final ArticleCardViewHolder holder;

    public ArticleCardView(Context context) {
        super(context);
        holder = new ArticleCardViewHolder(this);
    }

    @Override
    public ArticleCardViewHolder getViewHolder() {
        return holder;
    }

    public class ArticleCardViewHolder extends BaseCardViewHolder_V2 {

        private final TextView comment = newText(11);
        private final TagView commonTag1 = newTag();
        private final TagView articleTag1 = newTag();

        ArticleCardViewHolder(BaseCardView view) {
            super(view);
        }

        public void setComment(String text) {
            comment.setText(text);
        }

        public TagView getCommonTag1() {
            return commonTag1;
        }

        public TagView getArticleTag1() {
            return articleTag1;
        }
    }
}
