/*
 * Stand-in for the maker's feed cards: a vertical card of a header, a body and a footer, which
 * subclasses fill in initHeaderView, initBodyView and initFooterView; it keeps its style and image
 * ratio. The feed cards of the stand-in build their parts with newText, newTag and newPicture.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class BaseCardView extends LinearLayout {

    private int style;
    protected float imageRatio = 0.75f;

    public BaseCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        LinearLayout footer = new LinearLayout(context);
        addView(header);
        addView(body);
        addView(footer);
        initHeaderView(header);
        initBodyView(body);
        initFooterView(footer);
    }

    public void initHeaderView(ViewGroup headerView) {
    }

    public void initBodyView(ViewGroup bodyView) {
    }

    public void initFooterView(ViewGroup footerView) {
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setImageRatio(float ratio) {
        imageRatio = ratio;
    }

    protected TextView newText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(sizeSp);
        addView(text);
        return text;
    }

    protected TagView newTag() {
        TagView tag = new TagView(getContext());
        tag.setTextSize(10);
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tag;
    }

    protected AHPictureView newPicture() {
        AHPictureView picture = new AHPictureView(getContext());
        picture.setAspectRatio(imageRatio);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return picture;
    }
}
