/*
 * Stand-in base (no class of the maker's) of the feed cards' holders that open with the title,
 * source and comment texts, in that order; a card with the footer adds it after its own parts with
 * addFooter: the two tags, the category and more texts and the icon.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class TitleCardViewHolder_V2 extends BaseCardViewHolder_V2 {

    protected final TextView title;
    protected final TextView source;
    protected final TextView comment;
    protected TagView tag1;
    protected TagView tag2;
    protected TextView category;
    protected TextView more;
    protected AHPictureView icon;

    TitleCardViewHolder_V2(BaseCardView card) {
        super(card);
        title = card.newText(16);
        source = card.newText(11);
        comment = card.newText(11);
    }

    protected void addFooter(BaseCardView card) {
        tag1 = card.newTag();
        tag2 = card.newTag();
        category = card.newText(11);
        more = card.newText(11);
        icon = new AHPictureView(card.getContext());
        card.addView(icon);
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

    @Override
    public TagView getTag1() {
        return tag1;
    }

    @Override
    public TagView getTag2() {
        return tag2;
    }

    @Override
    public TextView getCategory() {
        return category;
    }

    @Override
    public TextView getMore() {
        return more;
    }

    @Override
    public AHPictureView getIconImageView() {
        return icon;
    }
}
