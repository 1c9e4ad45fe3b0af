/*
 * Chooses and runs the card binder for an article card entity. bind asks obtain for a binder,
 * which looks one up in a SparseArray keyed by the entity's cardtype and falls back to create only
 * on a miss. create builds one of four binder classes and wires the negative-feedback and
 * tag-click callbacks into it. bind then checks that the view and entity match that binder's types
 * before calling it with the position. The cache lives as long as the manager, so each card type
 * gets one binder instance shared by all cards of that type.
 */
package com.calbedor.main.discovery.adapter.binder;

import android.content.Context;
import android.util.SparseArray;

import com.calbedor.main.discovery.bean.ICardViewBinder;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.view.cardView.SmallVideoSlideCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;

/**
 * 责任：CardBinderManager
 */

public class CardBinderManager {

    /**
     * Binders by cardtype; an entry is added only when create returns non-null, so unknown types
     * are never stored and are looked up again on every bind.
     */
    private SparseArray<ICardViewBinder> binderCache;

    public CardBinderManager(){
        // Initial capacity 8 is a sizing hint; the array grows past it if more card types are
        // cached.
        binderCache = new SparseArray<>(8);
    }
    /**
     * @param nagativeCallBack 卡片negativeView反馈
     * @param tagClickListener 卡片tag标签点击事件
     */
    public void bind(Context context,  BaseCardView cardView,  AbsArticleCardEntity entity,
                     BaseCardViewBinder.BindCardViewCallBack nagativeCallBack, BaseCardViewBinder.TagClickListener tagClickListener, int position){
      if (cardView == null || entity == null){
          return;
      }
      // A null result for an unknown cardtype matches none of the instanceof branches below, so
      // the call ends without binding anything.
      ICardViewBinder cardViewBinder = obtain(context, entity, nagativeCallBack, tagClickListener);
      if (cardViewBinder instanceof TextImageCardBinder){
          TextImageCardBinder  cardBinder = (TextImageCardBinder) cardViewBinder;
          // If the view or entity is not the type this binder expects, nothing is bound; for
          // example, a 10100 entity paired with an ImageCardView_V2 is left untouched.
          if (cardView instanceof ArticleCardView_V2 && entity instanceof CardEntity){
              cardBinder.bind((ArticleCardView_V2) cardView, (CardEntity) entity , position);
          }
      }else if (cardViewBinder instanceof BigImageCardBinder){
          BigImageCardBinder cardBinder = (BigImageCardBinder) cardViewBinder;
          if (cardView instanceof ImageCardView_V2 && entity instanceof CardEntity){
              cardBinder.bind((ImageCardView_V2) cardView, (CardEntity) entity , position);
          }
      }else if (cardViewBinder instanceof MultipleImageCardBinder){
          MultipleImageCardBinder  cardBinder = (MultipleImageCardBinder) cardViewBinder;
          if (cardView instanceof MultiImageCardView_V2 && entity instanceof CardEntity){
              cardBinder.bind((MultiImageCardView_V2) cardView, (CardEntity) entity , position);
          }
      }else if (cardViewBinder instanceof SmallVideoSlideCardBinder){
          SmallVideoSlideCardBinder  cardBinder = (SmallVideoSlideCardBinder) cardViewBinder;
          if (cardView instanceof SmallVideoSlideCardView && entity instanceof CardEntity){
              cardBinder.bind((SmallVideoSlideCardView) cardView, (CardEntity) entity , position);
          }
      }
    }
    /**
     * 获取ICardViewBinder
     * @param nagativeCallBack 卡片negativeView反馈
     * @param tagClickListener 卡片tag标签点击事件
     */
    private ICardViewBinder obtain(Context context, AbsArticleCardEntity data, BaseCardViewBinder.BindCardViewCallBack nagativeCallBack, BaseCardViewBinder.TagClickListener tagClickListener) {
        if (data == null){
            return null;
        }
        // On a cache hit the callbacks passed to this call are ignored: the binder keeps the
        // listeners it was given when first created, so changing listeners needs a new manager.
        ICardViewBinder cardViewBinder = binderCache.get(data.cardtype);
        if (cardViewBinder == null) {
            //生产cardViewBinder
            cardViewBinder = create(context, data.cardtype, nagativeCallBack, tagClickListener);
            if (cardViewBinder != null) {
                //存入缓存
                binderCache.put(data.cardtype, cardViewBinder);
            }
        }
        return cardViewBinder;
    }
    /**
     * @param type 卡片类型
     */
    private  BaseCardViewBinder create(Context context, int type, BaseCardViewBinder.BindCardViewCallBack nagativeCallBack, BaseCardViewBinder.TagClickListener tagClickListener) {
        BaseCardViewBinder cardViewBinder = null;
        // Card types 10500, 10100, 10200 and 12700 each map to one binder class and get the same
        // two listeners; any other type returns null.
        switch (type) {
            case 10500: //大图卡片
                cardViewBinder = new BigImageCardBinder(context);
                //负反馈监听
                cardViewBinder.setNegativeFeedbackListener(nagativeCallBack);
                //标签点击监听
                cardViewBinder.setTagClickListener(tagClickListener);
                break;
            case 10100: //普通卡片
                cardViewBinder = new TextImageCardBinder(context);
                //负反馈监听
                cardViewBinder.setNegativeFeedbackListener(nagativeCallBack);
                //标签点击监听
                cardViewBinder.setTagClickListener(tagClickListener);
                break;
            case 10200:  //多图卡片
                cardViewBinder = new MultipleImageCardBinder(context);
                //负反馈监听
                cardViewBinder.setNegativeFeedbackListener(nagativeCallBack);
                //标签点击监听
                cardViewBinder.setTagClickListener(tagClickListener);
                break;
            case 12700: //小视频卡
                cardViewBinder = new SmallVideoSlideCardBinder(context);
                //负反馈监听
                cardViewBinder.setNegativeFeedbackListener(nagativeCallBack);
                //标签点击监听
                cardViewBinder.setTagClickListener(tagClickListener);
                break;
            default:
                break;
        }
        return cardViewBinder;
    }
}
