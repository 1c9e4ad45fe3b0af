/* Stand-in for the maker's feed cards: the text-only card. */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.widget.TextView;

public class TextSimpleCardView_V2 extends BaseCardView implements ICardViewHolder_V2<TextSimpleCardView_V2.TextSimpleCardViewHolder_V2> {

    private final TextSimpleCardViewHolder_V2 holder;

    public TextSimpleCardView_V2(Context context) {
        super(context);
        holder = new TextSimpleCardViewHolder_V2(this);
    }

    @Override
    public TextSimpleCardViewHolder_V2 getViewHolder() {
        return holder;
    }

    public class TextSimpleCardViewHolder_V2 extends TitleCardViewHolder_V2 {

        private final TextView introduction = newText(13);

        TextSimpleCardViewHolder_V2(BaseCardView view) {
            super(view);
        }

        public TextView getIntroduction() {
            return introduction;
        }

        public void resetAllViewState() {
            introduction.setText("");
        }
    }
}
