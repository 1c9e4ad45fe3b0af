/*
 * Fills a shared article card view with one ad's parts, so an ad in the discovery stream looks
 * like an article card. getCustomView builds the card and keeps its view holder; the title,
 * subtitle, image, background and extra-info methods each write one part of the ad into that card
 * and return the view showing it. bindData clears the card's old state first, which matters
 * because AdvertInfoStreamSDKAdapter reuses one holder per recycled row.
 */
package com.calbedor.main.discovery.advert.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.main.discovery.util.BindCardViewUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;

/**
 * 发现、资讯流里面的单图功能holder
 */
public class AdvertSmallPicInnerHolder extends AdvertItemLayoutBaseHolder {

    /**
     * Built in getCustomView, which also sets mViewHolder; every method that touches the card
     * needs getCustomView to have run first.
     */
    private ArticleCardView_V2 mCardView;
    private ArticleCardView_V2.ArticleCardViewHolder_V2 mViewHolder;
    /**
     * Nothing in this class sets it to false, so images use the 4:3 ratio and may take the
     * extended image link.
     */
    private boolean isUse4x3Ratio = true;//是否用4:3的比例
    private boolean isShowDate = true;
    private int pageFrom;
    public AdvertSmallPicInnerHolder(Context context) {
        super(context);
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void invalidateCardView(){
        mViewHolder.invalidateCardView();
    }

    public void resetAllViewState(){
        mViewHolder.resetAllViewState();
    }

    protected View getCustomView() {
        mCardView = new ArticleCardView_V2(mContext);
        mCardView.setBackgroundColor(Color.parseColor("#ffffff"));

        mViewHolder = mCardView.getViewHolder();
        return mCardView;
    }

    @Override
    public void bindData(AdvertItemBean advertItemBean, int position) {
        // Clears what a previous ad left on the card before the new ad is written, since a reused
        // holder keeps its card.
        mViewHolder.resetAllViewState();
        super.bindData(advertItemBean, position);
    }

    protected View getTitleView(AdvertCommonPartBean advertTitleBean) {
        if (advertTitleBean != null) {
            // Long titles stop at three lines and end with an ellipsis; the title view is returned
            // even when the bean is null.
            mViewHolder.getArticleTitle().setMaxLines(3);
            mViewHolder.getArticleTitle().setEllipsize(TextUtils.TruncateAt.END);
            mViewHolder.setArticleTitle(advertTitleBean.src);
            addListener(mViewHolder.getArticleTitle(), advertTitleBean,true);
        }
        return mViewHolder.getArticleTitle();
    }


    protected View getSubTitleView(AdvertCommonPartBean advertSubTitleBean) {
        if (advertSubTitleBean != null && mViewHolder.getArticleIntro() != null) {
            mViewHolder.getArticleIntro().setMaxLines(3);
            mViewHolder.getArticleIntro().setEllipsize(TextUtils.TruncateAt.END);
            mViewHolder.getArticleIntro().setText(advertSubTitleBean.src);
            addListener(mViewHolder.getArticleIntro(), advertSubTitleBean,true);
        }
        return mViewHolder.getArticleIntro();
    }

    protected View getImgView(AdvertCommonPartBean advertImgBean) {
        // 0.75 is the 4:3 ratio; the other branch gives 9/16, that is 0.5625.
        mViewHolder.setImageRatio(isUse4x3Ratio ? 0.75f : 9.f / 16.f);
        String imgSrc = (advertImgBean != null) ? advertImgBean.src : "";
        // A non-empty extended image link in the ad data replaces the plain image source; with no
        // image part and no extended link, an empty URL is set.
        if(isUse4x3Ratio && mAdvertItemBean != null && mAdvertItemBean.addata != null
                && mAdvertItemBean.addata.imgextend != null && !TextUtils.isEmpty(mAdvertItemBean.addata.imgextend.src)){
            imgSrc = mAdvertItemBean.addata.imgextend.src;//使用扩展链接
        }
        mViewHolder.getThumbPic().setPictureUrl(imgSrc);
        return mViewHolder.getThumbPic();
    }

    protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
        return mCardView;
    }

    protected void setAddInfoView(AdvertAddInfoBean advertAddInfoBean) {

        // The ad label is written to four tag views on the card, so it is present on each of them.
        mViewHolder.setLeftFooterTag("广告",Color.WHITE);
        mViewHolder.setBottomTag1("广告",Color.WHITE);

        BindCardViewUtils.setAdvertLabelBg(mViewHolder.getCommonTag1()).setText("广告");

        BindCardViewUtils.setAdvertLabelBg(mViewHolder.getArticleTag1()).setText("广告");

        // With no extra-info bean the category and source text are not touched here; an empty name
        // clears its text.
        if (advertAddInfoBean != null) {
            if (!TextUtils.isEmpty(advertAddInfoBean.dspname)) {//显示来源
                mViewHolder.setCategory(advertAddInfoBean.dspname);
            }else{
                mViewHolder.setCategory("");
            }

            if (!TextUtils.isEmpty(advertAddInfoBean.seriesname)) {//显示车系/热度
                mViewHolder.setSource(advertAddInfoBean.seriesname);
            }
            else {
                mViewHolder.setSource("");
            }
        }

    }

    public void setStyle(int style){
        mCardView.setStyle(style);
    }
}
