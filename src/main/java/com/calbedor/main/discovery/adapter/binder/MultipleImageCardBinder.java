/*
 * Fills a three-image card. It clears the previous view state and per-image click handlers, then
 * sets the title and a 0.75 image ratio and hands up to three image URLs to the view holder. After
 * applying the shared footer and the extension container, it attaches a click action to each image
 * that has a non-empty scheme. The three-argument bind is the one CardBinderManager calls.
 */
package com.calbedor.main.discovery.adapter.binder;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.util.MultiImageSingleViewClickUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;

/**
 * 多图卡片
 */

public class MultipleImageCardBinder extends BaseCardViewBinder<MultiImageCardView_V2,CardEntity> {

    public MultipleImageCardBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public void bind(MultiImageCardView_V2 cardView, CardEntity entity) {

    }

    @Override
    public void bind(MultiImageCardView_V2 cardView, CardEntity entity, int position) {
        super.bind(cardView,entity);

        if(cardView == null || entity == null || entity.data == null || entity.data.cardinfo == null){
            return;
        }

        MultiImageCardView_V2.MultiImageCardViewHolder_V2 multiImageCardViewHolder = cardView.getViewHolder();
        // Reset first so views and image click handlers from a previously bound card do not carry
        // over to this one.
        multiImageCardViewHolder.resetAllViewState();
        MultiImageSingleViewClickUtils.resetImageListClickListener(multiImageCardViewHolder);
        multiImageCardViewHolder.getTitle().setText(entity.data.cardinfo.title);
        multiImageCardViewHolder.getTitle().setMaxLines(2);
        multiImageCardViewHolder.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        cardView.setImageRatio(0.75F);

        // Always three slots, with missing images left null; for example, a list of two images
        // gives [url0, url1, null], and that array is still passed to setImageUrls.
        String[] picList = new String[3];
        if(entity.data.cardinfo.img!=null){
            if(entity.data.cardinfo.img.size()>0){
                picList[0] = entity.data.cardinfo.img.get(0).url;
            }
            if(entity.data.cardinfo.img.size()>1){
                picList[1] = entity.data.cardinfo.img.get(1).url;
            }
            if(entity.data.cardinfo.img.size()>2){
                picList[2] = entity.data.cardinfo.img.get(2).url;
            }
        }
        if (picList != null && picList.length >= 3) {
            //设置三张图片,注意，调用完setImageUrls,后cardview还不会显示，需要调用invalate()
            ImageInfo imageInfo = NewsEntityFactory.generateImageInfo(entity);
            multiImageCardViewHolder.setImageUrls(imageInfo, new String[]{picList[0], picList[1], picList[2]});
        }
        //设置点击底部的按钮

        setCommonData(multiImageCardViewHolder, entity);

        //第三方针对底部的按钮进行额外操作, 新增布局的点击事件
        setExtendContainer(multiImageCardViewHolder, entity, position);

        // With no image list there are no click targets, so the method ends here after the footer
        // is set.
        if (entity.data.cardinfo.img == null || entity.data.cardinfo.img.size() == 0) {
            return;
        }
        if (multiImageCardViewHolder.getImageFirst() != null && !TextUtils.isEmpty(entity.data.cardinfo.img.get(0).scheme)) {
            MultiImageSingleViewClickUtils.performClickImage(mContext,multiImageCardViewHolder.getImageFirst(), entity.data.cardinfo.img.get(0).scheme,entity);
        }
        // Each size check stops before reading an index that does not exist, so slots beyond the
        // list get no click handler.
        if (entity.data.cardinfo.img.size() == 1) {
            return;
        }
        if (multiImageCardViewHolder.getImageSecond() != null && !TextUtils.isEmpty(entity.data.cardinfo.img.get(1).scheme)) {
            MultiImageSingleViewClickUtils.performClickImage(mContext,multiImageCardViewHolder.getImageSecond(), entity.data.cardinfo.img.get(1).scheme,entity);
        }
        if (entity.data.cardinfo.img.size() == 2) {
            return;
        }
        if (multiImageCardViewHolder.getImageThird() != null && !TextUtils.isEmpty(entity.data.cardinfo.img.get(2).scheme)) {
            MultiImageSingleViewClickUtils.performClickImage(mContext,multiImageCardViewHolder.getImageThird(), entity.data.cardinfo.img.get(2).scheme,entity);
        }
        // Reached only when the list holds three or more images; the early returns above skip it
        // for zero, one or two.
        cardView.invalidate();
    }
}
