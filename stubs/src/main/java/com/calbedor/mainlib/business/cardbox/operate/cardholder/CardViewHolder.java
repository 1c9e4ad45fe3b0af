/*
 * Stand-in for the maker's card framework: draws an operate card as its title over its items, in
 * rows of a fixed number of columns; each item shows its picture, its title and its mark (from its
 * label, or from the card's mark listener). A tap on an item tells the card (onItemClicked, where
 * the mark is cleared) and opens the item's link through SchemeUtil.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;

public class CardViewHolder {

    protected final Activity mContext;
    private final int columns;
    private final LinearLayout root;
    protected BaseCardEntity mData;

    public CardViewHolder(Activity context, int columns) {
        mContext = context;
        this.columns = columns;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);
    }

    public View getCardView() {
        return root;
    }

    public void bindData(BaseCardEntity entity) {
        mData = entity;
        root.removeAllViews();
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.title)) {
            TextView title = new TextView(mContext);
            title.setText(entity.title);
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            root.addView(title);
        }
        LinearLayout row = null;
        for (int i = 0; entity.data != null && i < entity.data.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.addView(createItem(entity.data.get(i)), new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View createItem(final CardItemData item) {
        FrameLayout cell = new FrameLayout(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        AHPictureView picture = new AHPictureView(mContext);
        picture.setBackgroundColor(Color.rgb(0xdd, 0xe3, 0xea));
        picture.setPictureUrl(item.imageurl);
        content.addView(picture, new LinearLayout.LayoutParams(dp(32), dp(32)));
        TextView title = new TextView(mContext);
        title.setText(item.title);
        title.setTextColor(Color.DKGRAY);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        cell.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        final AHBadgeView badge = new AHBadgeView(mContext);
        badge.setTextSize(9);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        badgeParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        badge.setMinWidth(dp(8));
        badge.setMinHeight(dp(8));
        cell.addView(badge, badgeParams);
        final ImageView dot = new ImageView(mContext);
        dot.setBackgroundColor(Color.RED);
        dot.setVisibility(View.GONE);
        cell.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        onBindItem(badge, dot, item);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(badge, dot, item);
                SchemeUtil.turnToDetail(mContext, SchemeUtil.handleUrl(item.link));
            }
        });
        return cell;
    }

    /**
     * Shows the item's mark; a card with a mark listener asks it, else its label gives the mark
     * ("1" a dot, "2" New, "3" Hot).
     */
    protected void onBindItem(AHBadgeView badge, ImageView dot, CardItemData item) {
        String label = item.cardtag == null ? null : item.cardtag.cardlabel;
        if ("1".equals(label)) {
            badge.showCircleDotBadge();
        } else if ("2".equals(label)) {
            badge.showTextBadge("New", true);
        } else if ("3".equals(label)) {
            badge.showTextBadge("Hot", true);
        }
    }

    /** A tap on the item; a card with a mark listener tells it, else the mark goes. */
    protected void onItemClicked(AHBadgeView badge, ImageView dot, CardItemData item) {
        badge.hideBadge();
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
