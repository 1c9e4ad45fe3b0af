/* Stand-in for the maker's card framework: how a business card asks for and clears its red dots. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.widget.ImageView;

import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public interface BusinessItemRedDotListener {

    void itemHotDotLogic(ImageView hotDot, CardItemData itemData);

    void onItemHotDotViewClicked(ImageView hotDot, CardItemData itemData);
}
