/*
 * Turns a card entity, or a card-type and media-type pair, into the matching card view. Each call
 * creates a new view. Left-text-right-picture cards branch again on media type to choose an
 * article, audio or video view. Card types without a case return null, so callers must handle a
 * null view.
 */
package com.calbedor.main.discovery.factory;

import android.content.Context;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.constant.ServerCardType;
import com.calbedor.main.discovery.view.cardView.SmallVideoSlideCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleAudioCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleVideoCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;

/**
 * 发现插件-V2版卡片生工厂
 */
public class CardFactory {

    /**
     * 根据资讯卡片实体类创建卡片视图实例
     *
     * @param card 资讯卡片实体
     * @return 卡片视图实例，实体为空时返回 null
     */
    public static BaseCardView initCardView(Context context, AbsArticleCardEntity card) {
        // Passes the card's cardtype and its data's mediatype to the overload below, so the card's
        // data must be set when the card itself is non-null.
        return card == null ? null : initCardView(context, card.cardtype, card.data.mediatype);
    }

    /**
     * 根据数据类型创建卡片视图实例
     *
     * @param cardtype       卡片类型
     * @param newsmediatype  资讯媒体类型
     * @return 卡片视图实例，类型不支持时返回 null
     */
    public static BaseCardView initCardView(Context context, int cardtype, int newsmediatype) {
        // Stays null for any cardtype without a case, such as CART_LTEXT_ONLY.
        BaseCardView _cardView = null;
        switch (cardtype) {
            case ServerCardType.CART_LEFT_TEXT_PIC:
                _cardView = initArticleCardView(context, newsmediatype);
                break;
            case ServerCardType.CARD_NORMAL_IMAGE:
                _cardView = new ImageCardView_V2(context);
                break;
            case ServerCardType.CARD_VIDEO_IMAGE:
                // The video card is built with the plugin's own context, and the caller's context
                // is handed to its video view separately as the host context.
                VideoBizCardView_V2 videoBizCardView = new VideoBizCardView_V2(PluginContext.getInstance().getContext(), false);
                videoBizCardView.getVideoView().setHostContext(context);
                _cardView = videoBizCardView;
                break;
            case ServerCardType.CARD_SMALL_VIDEO_SLIDE:
                _cardView = new SmallVideoSlideCardView(context);
                break;
            case ServerCardType.CART_MUTI_IMGE:
                _cardView = new MultiImageCardView_V2(context);
        }
        return _cardView;
    }

    /**
     * 创建【主文】卡片视图
     */
    private static BaseCardView initArticleCardView(Context context, int newsmediatype) {
        BaseCardView _cardView;
        // For example, media type 15 gives an audio article view, 3 gives a video article view,
        // and anything else, including 0, gives the plain article view.
        switch (newsmediatype) {
            case 15: // 音频
                _cardView = new ArticleAudioCardView_V2(context);
                break;
            case 3: // 视频
                _cardView = new ArticleVideoCardView_V2(context);
                break;
            default:
                _cardView = new ArticleCardView_V2(context);
        }
        return _cardView;
    }
}
