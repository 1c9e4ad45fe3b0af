/* Stand-in for the maker's feed cards: the article card of an audio, drawn as the article card. */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;

public class ArticleAudioCardView_V2 extends ArticleCardView_V2 {

    public ArticleAudioCardView_V2(Context context) {
        super(context);
    }
}
