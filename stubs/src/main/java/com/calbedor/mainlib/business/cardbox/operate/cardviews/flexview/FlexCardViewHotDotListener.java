/* Stand-in for the maker's card framework: how a flex card asks for and clears its items' marks. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview;

import android.widget.ImageView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public interface FlexCardViewHotDotListener {

    void itemHotDotLogic(AHBadgeView hotDot, CardItemData itemData);

    void headerRightHotDotLogic(ImageView hotDot, BaseCardEntity cardData);

    void onItemHotDotViewClicked(AHBadgeView hotDot, CardItemData itemData);

    void onHeaderRightHotDotViewClicked(ImageView hotDot, BaseCardEntity cardData);
}
