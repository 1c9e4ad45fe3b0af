/*
 * Fills a large-image card view from a CardEntity. After the base bind and a null guard, it
 * handles card type 10500 by setting the image style, ratio, picture and any VR mark. It then sets
 * the title, the center icon and duration for the card's mediatype, and finally the shared footer
 * data and the extension container. Its only state is the Context stored by the constructor, which
 * the display-option lookup reads.
 */
package com.calbedor.main.discovery.adapter.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.util.BindCardViewUtils;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.ImageDisplayUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;

/**
 * 大图卡片
 */

public class BigImageCardBinder extends BaseCardViewBinder<ImageCardView_V2, CardEntity> {

    /**
     * Stores the Context in the inherited mContext; bind calls mContext.getResources(), so a null
     * context fails there.
     */
    public BigImageCardBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public void bind(ImageCardView_V2 cardView, CardEntity item, int position) {

        // The base bind runs before the null guard below, so it receives the arguments even when
        // this method then returns early.
        super.bind(cardView,item);

        if(cardView == null || item == null || item.data == null || item.data.cardinfo == null){
            return;
        }

        ImageCardView_V2.ImageCardViewHolder_V2 imageCardViewHolder = cardView.getViewHolder();
        // Display options are built once per bind from DiscoveryRoundUtil with argument 4 and
        // applied to the picture below.
        AHDisplayOptions roundOptions = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 4);


        // CardBinderManager only creates this binder for card type 10500, so cards it routes here
        // always take this block; another caller passing a different type skips image setup and
        // gets only the title and icon logic.
        if(item.cardtype == 10500){
            imageCardViewHolder.setStyle(2);
            BindCardViewUtils.setImageRatio(imageCardViewHolder,item.data.cardinfo.size);
            if (item.data != null && item.data.cardinfo != null && !CollectionUtils.isEmpty(item.data.cardinfo.img)) {
                String imgUrl = item.data.cardinfo.img.get(0).url;
                // Clears any bitmap left from an earlier bind before the new URL starts loading.
                imageCardViewHolder.getImage().setImageBitmap(null);
                ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(item);
                imageCardViewHolder.getImage().setPictureUrl(imgUrl,imageInfo);
                imageCardViewHolder.getImage().setDisplayOptions(roundOptions);
            }
            // Mediatype 35 or 59 is the only case here that also makes the center mark visible.
            if (item.data.mediatype == 35
                    ||item.data.mediatype == 59){
                imageCardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_vr_live);
                imageCardViewHolder.getCenterMarkIcon().setVisibility(View.VISIBLE);
            }
            //修正大图卡片图片比例
            ImageDisplayUtils.fixImageCardViewRatioFailed(imageCardViewHolder);
        }

        imageCardViewHolder.getTitle().setText(item.data.cardinfo.title);
        imageCardViewHolder.getTitle().setMaxLines(2);
        imageCardViewHolder.getTitle().setEllipsize(TextUtils.TruncateAt.END);

        // The first matching mediatype branch sets the center icon; 20 and 21 also hide the
        // duration, while other mediatypes leave both views unchanged.
        if(item.data.mediatype == 14
                || item.data.mediatype == 82){

            imageCardViewHolder.getDurationView().setText(item.data.cardinfo.playtime);
            imageCardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_play_selector);
        }else if(item.data.mediatype == 3){

            imageCardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_play_selector);
            imageCardViewHolder.getDurationView().setText(item.data.cardinfo.playtime);
        }else if(item.data.mediatype == 20
                || item.data.mediatype == 21){

            imageCardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_live_selector);
            imageCardViewHolder.getDurationView().setVisibility(View.GONE);
        }

        setCommonData(imageCardViewHolder, item);
        setExtendContainer(imageCardViewHolder,item,position);
    }
}
