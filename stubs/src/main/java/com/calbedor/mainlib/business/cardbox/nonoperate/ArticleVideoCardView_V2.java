/* Stand-in for the maker's feed cards: the article card of an video, drawn as the article card. */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;

public class ArticleVideoCardView_V2 extends ArticleCardView_V2 {

    public ArticleVideoCardView_V2(Context context) {
        super(context);
    }
}
