/*
 * Stand-in for the maker's feed cards: the base of a card's view holder, over the card's view.
 * A card holder that has a part returns its view and shows what is set on it; the base has none.
 * A read card shows its title grey.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class BaseCardViewHolder_V2 {

    protected Context mContext;
    protected View itemView;
    private OnExtendClickListener onExtendClickListener;
    private boolean extendible;
    private boolean readed;

    public BaseCardViewHolder_V2(View itemView) {
        this.itemView = itemView;
        this.mContext = itemView.getContext();
    }

    protected boolean isShown(TextView view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getText().length() > 0;
    }

    public TextView getTitle() {
        return null;
    }

    public TextView getCategory() {
        return null;
    }

    public TextView getCommentCount() {
        return null;
    }

    public TextView getSource() {
        return null;
    }

    public TextView getMore() {
        return null;
    }

    public TagView getTag1() {
        return null;
    }

    public TagView getTag2() {
        return null;
    }

    public AHPictureView getIconImageView() {
        return null;
    }

    public LinearLayout getExtendContainer() {
        return null;
    }

    public void setLeftFooterTag(String text, int type) {
    }

    public void setBottomTag1(String text, int type) {
    }

    public void showBottomDivider(boolean show) {
    }

    public void setExtendible(boolean extendible) {
        this.extendible = extendible;
    }

    /** A read card shows its title grey. */
    public void setReadedState(boolean readed) {
        this.readed = readed;
        if (getTitle() != null) {
            getTitle().setTextColor(readed ? Color.rgb(0x99, 0x99, 0x99) : Color.DKGRAY);
        }
    }

    public void setOnExtendClickListener(OnExtendClickListener listener) {
        onExtendClickListener = listener;
    }

    public interface OnExtendClickListener {
        void onClick(View view);
    }
}
