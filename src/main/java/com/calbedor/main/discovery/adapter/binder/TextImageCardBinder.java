/*
 * Binds a text-and-image article card. bind resets the holder and hides the play, thumbnail and
 * audio indicators, re-showing them by mediatype, then sets the thumbnail, title and playtime. It
 * fills the footer through setCommonData, restyles it through setTagStyle and hands off to
 * setExtendContainer. setCommonData and setTagStyle both walk the entity's taginfo list and count
 * TAG_BOTTOM_LEFT entries the same way, so the first two left tags get their text and background
 * in matching slots. setTag1ViewBg resets a TextView and applies one of five numbered styles.
 */
package com.calbedor.main.discovery.adapter.binder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.view.TagElement;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;

import java.util.List;

/**
 * 图文卡片
 */

public class TextImageCardBinder extends BaseCardViewBinder<ArticleCardView_V2, CardEntity> {

    /**
     * The stored Context is used for resources, dp conversion, tag backgrounds and image loading.
     */
    public TextImageCardBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public void bind(ArticleCardView_V2 cardView, CardEntity item,int position) {

        // Runs ahead of the null guard, as in the other binders.
        super.bind(cardView,item);

        if(cardView == null || item == null || item.data == null || item.data.cardinfo == null){
            return;
        }

        ArticleCardView_V2.ArticleCardViewHolder_V2 articleCardViewHolder = cardView.getViewHolder();
        // Clears state left by an earlier bind before anything new is set.
        articleCardViewHolder.resetAllViewState();
        AHDisplayOptions roundOptions = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 4);



        //显示或隐藏缩略图右下角视频播放图标和显示图标
        articleCardViewHolder.getControllView().setVisibility(View.GONE);
        articleCardViewHolder.getVideoThumbpicView().setVisibility(View.GONE);
        articleCardViewHolder.getAudioPlayIconView().setVisibility(View.GONE);
        // Mediatype 15 is the only one that turns the audio icon back on after the hide above.
        if (item.data.mediatype == 15) {
            articleCardViewHolder.getAudioPlayIconView().setVisibility(View.VISIBLE);
            articleCardViewHolder.getAudioPlayIconView().setImageResource(R.drawable.audio_icon_play);
        }
        //设置长宽比，显示相应的图片长宽比
        cardView.setImageRatio(0.75F);

        //设置主图片链接
        if (!CollectionUtils.isEmpty(item.data.cardinfo.img)) {

            ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(item);
            articleCardViewHolder.getThumbPic().setPictureUrl(item.data.cardinfo.img.get(0).url,imageInfo);
            articleCardViewHolder.getThumbPic().setDisplayOptions(roundOptions);
        }
        articleCardViewHolder.setArticleTitle(item.data.cardinfo.title);
        articleCardViewHolder.getArticleTitle().setMaxLines(3);
        articleCardViewHolder.getArticleTitle().setEllipsize(TextUtils.TruncateAt.END);

        //点播的文本播放时间
        if (item.data.mediatype == 14
                || item.data.mediatype == 82
                || item.data.mediatype == 3
                || item.data.mediatype == 66) {
            // For mediatypes 14, 82, 3 and 66 the control view shows the playtime with a play icon
            // on its left; 3 dp is converted to pixels once and used for both side paddings and
            // the icon gap.
            articleCardViewHolder.getControllView().setText(item.data.cardinfo.playtime);
            int padding = ScreenUtils.dpToPxInt(mContext,3.0F);
            articleCardViewHolder.getControllView().setVisibility(View.VISIBLE);
            articleCardViewHolder.getControllView().setPadding(padding,0,padding,0);
            articleCardViewHolder.getControllView().setCompoundDrawablePadding(padding);
            articleCardViewHolder.getControllView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_cardbox_video_play_small,0,0,0);
        }

        //设置里面的的数据，已阅读状态
        setCommonData(articleCardViewHolder, item);
        articleCardViewHolder.invalidateCardView();

        //标签
        setTagStyle(articleCardViewHolder,item);

        //第三方针对btnLayout上的按钮进行额外操作
        setExtendContainer(articleCardViewHolder,item,position);
    }

    /**
     * Only styles tags; their text and clicks come from setCommonData, which counts left tags in
     * the same order so the slot indexes match.
     */
    private void setTagStyle(ArticleCardView_V2.ArticleCardViewHolder_V2 articleCardViewHolder, CardEntity item) {
        List<TagElement> taginfo = item.data.cardinfo.taginfo;
        if (taginfo == null || taginfo.size() == 0) {
            return;
        }
        // Counts left tags only, so tags at other positions in between do not shift the slot:
        // [left, center, left] styles slot 1 and slot 2, and a third left tag is counted but
        // styled nowhere.
        int leftNumber = 0;
        for (int i = 0; i < taginfo.size(); i++) {
            if (taginfo.get(i).position == TAG_BOTTOM_LEFT) {
                if (leftNumber == 0) {
                    // For a card whose media name equals the ad label, the first left tag uses
                    // fixed style TAG_STYLE_AD instead of the tag's own style.
                    if ("广告".equals(item.data.medianame)) {
                        setTagViewBg(mContext, articleCardViewHolder.getArticleTag1(), TAG_STYLE_AD);
                        setTagViewBg(mContext,articleCardViewHolder.getCommonTag1(),TAG_STYLE_AD);
                    } else {
                        setTagViewBg(mContext, articleCardViewHolder.getArticleTag1(), taginfo.get(i).styletype);
                        setTagViewBg(mContext,articleCardViewHolder.getCommonTag1(),taginfo.get(i).styletype);
                    }
                } else if (leftNumber == 1) {
                    setTagViewBg(mContext, articleCardViewHolder.getArticleTag2(), taginfo.get(i).styletype);
                    setTagViewBg(mContext,articleCardViewHolder.getCommonTa2(),taginfo.get(i).styletype);
                }
                leftNumber++;
            }
        }
    }

    /**
     * 标签的样式
     *
     * @param type    样式类型
     */
    public TextView setTag1ViewBg(Context context, TextView tagView, int type) {
        if (context == null || tagView == null) {
            return tagView;
        }
        // Background and text color are reset first, so a type outside 1 to 5 leaves the view
        // plain instead of keeping a style from an earlier bind.
        tagView.setBackground(null);
        tagView.setTextColor(Color.parseColor("#7E8DA6"));
        if (tagView == null || context == null) {
            return tagView;
        }
        // Type 4 changes only the text color and keeps the null background set above.
        switch (type) {
            case 1:
                tagView.setTextColor(Color.parseColor("#2873FF"));
                tagView.setBackground(context.getResources().getDrawable(R.drawable.new_style_tag_bg_label));
                break;
            case 2:
                tagView.setBackground(context.getResources().getDrawable(R.drawable.advert_common_label_style2));
                tagView.setTextColor(context.getResources().getColor(R.color.color05));
                break;
            case 3:
                tagView.setTextColor(Color.parseColor("#ffffff"));
                tagView.setBackground(context.getResources().getDrawable(R.drawable.new_style_tag_bg_label2));
                break;
            case 4:
                tagView.setTextColor(Color.parseColor("#558BFF"));
                break;
            case 5:
                tagView.setTextColor(Color.parseColor("#7E8DA6"));
                tagView.setBackground(context.getResources().getDrawable(R.drawable.advert_common_label_style_new));
                break;
        }
        // Every path past the guard ends with 12 sp text and no font padding, whatever the type.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagView.setIncludeFontPadding(false);
        return tagView;
    }

    /**
     * tag标签，公用底部和底部功能栏
     */
    protected void setCommonData(ArticleCardView_V2.ArticleCardViewHolder_V2 articleCardViewHolder, CardEntity item) {
        // Expects item, item.data and item.data.cardinfo to be non-null, which bind checks before
        // calling this.
        List<TagElement> taginfo = item.data.cardinfo.taginfo;

        // An empty tag list returns before setCommonReadData, so the read state is applied only to
        // cards that carry tags.
        if(taginfo==null || taginfo.size() == 0){
            return;
        }

        int leftPosition = 0;//底部标签定义
        int centerPosition = 0;
        boolean isShowNagative = false;
        for (int i = 0; i < taginfo.size(); i++) {
            if (taginfo.get(i).position == TAG_BOTTOM_LEFT) {
                // The first left tag fills bottom tag 1 and the left footer on its own. The second
                // fills bottom tag 2 and rewrites the left footer with the text of the element
                // just before it in the list plus its own. Left tags past the second are counted
                // but shown nowhere.
                if (leftPosition == 0) {
                    articleCardViewHolder.setBottomTag1(taginfo.get(i).text, -1);
                    articleCardViewHolder.setLeftFooterTag(taginfo.get(i).text, -1);
                    setTagClick(articleCardViewHolder.getCommonTag1(), taginfo.get(i).scheme);
                } else if (leftPosition == 1) {
                    articleCardViewHolder.setBottomTag2(taginfo.get(i).text, -1);
                    articleCardViewHolder.setLeftFooterTag(taginfo.get(i - 1).text, taginfo.get(i).text, -1);
                    setTagClick(articleCardViewHolder.getCommonTa2(), taginfo.get(i).scheme);
                }
                leftPosition++;
            } else if (taginfo.get(i).position == TAG_BOTTOM_RIGHT) {
                // Once a TAG_BOTTOM_RIGHT tag with text "x" (any case) is seen, no later one sets the
                // more text either.
                if ("x".equalsIgnoreCase(taginfo.get(i).text)) {
                    isShowNagative = true;
                }
                // Each non-x right tag before that overwrites the previous more text, so for right
                // tags "a", "b", "x", "c" the more view ends with "b".
                if (!isShowNagative) {
                    articleCardViewHolder.setMore(taginfo.get(i).text);
                }
            } else if (taginfo.get(i).position == TAG_BOTTOM_CENTER) {//中
                // Center tags fill category, comment and source in list order; a fourth or later
                // center tag is ignored.
                if (centerPosition == 0) {
                    articleCardViewHolder.setCategory(taginfo.get(i).text);
                } else if (centerPosition == 1) {
                    articleCardViewHolder.setComment( taginfo.get(i).text);
                } else if (centerPosition == 2) {
                    articleCardViewHolder.setSource( taginfo.get(i).text);
                }
                centerPosition++;
            }
        }
        setCommonReadData(articleCardViewHolder, item);
    }
}
