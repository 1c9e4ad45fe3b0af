/*
 * Fills recycled feed card holders from news entities. bindCardViewData looks at the class of the
 * card view and sends the entity to one of three binders: multi-image, left-text-right-image
 * article, or single/big image. Each binder resets the holder and then sets the title, summary,
 * source, pictures, comment or play text, read state, tags and the negative-feedback area, mostly
 * by switching on entity.mediatype. The picture, count and source branches also cast the entity to
 * the subclass that goes with that type. Two static listener fields are shared by every card, and
 * the extend-button click handlers read the negative-feedback one.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.ArticleEntity;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.DBTypeEnum;
import com.calbedor.main.discovery.bean.LiveVideoEntity;
import com.calbedor.main.discovery.bean.MultipleImagesEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.TieziEntity;
import com.calbedor.main.discovery.bean.TravelEntity;
import com.calbedor.main.discovery.bean.TuKuEntity;
import com.calbedor.main.discovery.bean.TuWenEntity;
import com.calbedor.main.discovery.bean.UArticleEntity;
import com.calbedor.main.discovery.bean.UAudioEntity;
import com.calbedor.main.discovery.bean.VideoEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.view.ArticleImageSpan;
import com.calbedor.main.discovery.view.cardView.SmallVideoOriginalSlideCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ArticleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardViewHolder_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.TextSimpleCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;
import com.calbedor.mainlib.core.AHBaseApplication;

import java.util.List;

/**
 * Static-only helper. Its only state is the two static listeners, which every bound card shares.
 */
public class BindCardViewUtils {
    /**
     * Set by setNegativeFeedbackListener and cleared by removeNegativeFeedBackListener. Being
     * static, the most recent registration serves every card bound through this class.
     */
    private static BindCardViewCallBackListener mListener;
    /**
     * Stores whatever setAutoShowViewListener was last given; a new call overwrites the previous
     * listener.
     */
    private static  AutoShowViewCallBackListener mAutoShowViewListener;

    public static BindCardViewCallBackListener getBindCardViewCallBackListener(){return mListener;}

    /**
     * Replaces the single shared listener. Cards bound earlier use the new one on their next
     * click, because the click handler reads the field only when the click happens.
     */
    public static void setNegativeFeedbackListener(BindCardViewCallBackListener listener){
        mListener = listener;
    }
    public static void setAutoShowViewListener(AutoShowViewCallBackListener listener){
        mAutoShowViewListener = listener;
    }

    /**
     * Callback for the topic PK opposite-side button, taking the holder and the entity it was
     * bound with.
     */
    public interface AutoShowViewCallBackListener{
        void onTopicPKOppositeButtonClick(BaseCardViewHolder_V2 viewHolder, BaseNewsEntity entity);
    }

    /**
     * 回调监听
     */
    public interface BindCardViewCallBackListener {
        /**
         * Overload that receives the clicked View instead of the holder.
         */
        void showNegativeFeedbackWindow(View v, BaseNewsEntity data);
        /**
         * The overload the extend click handler in showNegativeFeedbackIcon calls, passing the
         * holder and entity captured at bind time.
         */
        void showNegativeFeedbackWindow(BaseCardViewHolder_V2 v, BaseNewsEntity data);
        //话题pk对立方点击
        void onTopicPKOppositeButtonClick(BaseCardViewHolder_V2 v, BaseNewsEntity data);
    }
    /**
     * Same three callbacks as BindCardViewCallBackListener, but typed for AbsArticleCardEntity
     * data.
     */
    public interface BindCardNewDataViewCallBackListener {
        void showNegativeFeedbackWindow(View v, AbsArticleCardEntity data);
        void showNegativeFeedbackWindow(BaseCardViewHolder_V2 v, AbsArticleCardEntity data);
        //话题pk对立方点击
        void onTopicPKOppositeButtonClick(BaseCardViewHolder_V2 v, AbsArticleCardEntity data);
    }

    /**
     * Binds with is4X3 false, so the 3x4 picture fields (picinfo, imgurl) are used.
     */
    public static void bindCardViewData(Context context, BaseCardView view, BaseNewsEntity entity,boolean isIntell){
        bindData(context,view,entity,isIntell,false);
    }

    /**
     * Same as the overload above, but lets the caller choose the 4:3 picture fields and the 0.75
     * image ratio.
     */
    public static void bindCardViewData(Context context, BaseCardView view, BaseNewsEntity entity,boolean isIntell,boolean is4X3){
        bindData(context,view,entity,isIntell,is4X3);
    }

    /**
     * The first matching instanceof branch wins. Any other view type, including
     * TextSimpleCardView_V2 or a null view, leaves viewHolder null, so no top icon or divider
     * change happens and null is returned. The top icon has to be added after the binder has set
     * the title text, because addTopIcon rebuilds the title from its current text.
     */
    private static BaseCardViewHolder_V2 bindData(Context context, BaseCardView view, BaseNewsEntity entity,boolean isIntell,boolean is4X3) {
        BaseCardViewHolder_V2 viewHolder = null;
        boolean fromCarShow = false;
        if(view!=null){
            // Only a Boolean tag is honoured. A missing tag or a tag of another type leaves
            // fromCarShow false, which keeps the bottom area visible.
            Object tag = view.getTag(R.id.article_first_adapter_from_car_show);
            if(tag!=null && tag instanceof Boolean){
                fromCarShow = (Boolean) tag;
            }
        }

        if (view instanceof MultiImageCardView_V2) {
            // 多图卡片类型控件
            viewHolder =  ((MultiImageCardView_V2) view).getViewHolder();
            // 0.75 is height over width for a 4:3 picture, the same height/width form that
            // setImageRatio computes from cardSize. It is set before binding so the images are
            // laid out at that ratio.
            if (is4X3)
                ((MultiImageCardView_V2) view).setImageRatio(0.75f);
            // Passes getViewHolder() again instead of the local viewHolder; both refer to the
            // holder fetched just above.
            bindMutilCardView(context, ((MultiImageCardView_V2) view).getViewHolder(), entity, isIntell,fromCarShow,is4X3);
        } else if(view instanceof ArticleCardView_V2){
            if (is4X3)
                ((ArticleCardView_V2) view).setImageRatio(0.75f);
            viewHolder = ((ArticleCardView_V2) view).getViewHolder();
            // The view itself is passed along as well as its holder, matching
            // bindArticleCardView's signature.
            bindArticleCardView(view,context, ((ArticleCardView_V2) view).getViewHolder(), entity, isIntell,fromCarShow,is4X3);
        } else if(view instanceof ImageCardView_V2){
            viewHolder = ((ImageCardView_V2) view).getViewHolder();
            // ImageCardView_V2 never gets the 4:3 treatment; is4X3 is not passed on.
            bindVideoImageCardView(context, ((ImageCardView_V2) view).getViewHolder(), entity, isIntell,fromCarShow);
        }
        // 置顶内容在标题前加置顶图标
        if(viewHolder!=null && viewHolder.getTitle()!=null && entity.isTopInfo)
            addTopIcon(context,viewHolder.getTitle());
        // The bottom divider is hidden on every holder this method binds, after the binder and the
        // top icon have run.
        if (viewHolder != null){
            viewHolder.showBottomDivider(false);
        }
        return viewHolder;
    }

    /**
     * Forwards to the holder's own bindData, and only when both the holder and the entity are
     * non-null.
     */
    private static void bindSMallVideoSlideCardView(SmallVideoOriginalSlideCardView.SmallVideoSlideCardViewHolder viewHolder, BaseNewsEntity entity, boolean isIntell) {
        if(viewHolder!=null && viewHolder!=null && entity!=null){
            viewHolder.bindData(entity);
        }
    }

    /**
     * 仅文字列表
     */
    public static void bindTextSimpleCardView(Context context,  TextSimpleCardView_V2.TextSimpleCardViewHolder_V2 holder, BaseNewsEntity entity, boolean isIntell,boolean fromCarShow) {

        // 是否为推荐流 && 进入频道的第一次ADAPTER数据流
        boolean noShowRightBottomArea = isIntell && fromCarShow;
        // Reset first, because later steps set fields only conditionally (the summary only when
        // content is non-empty). Without it a recycled holder would keep the previous card's
        // values. noShowRightBottomArea is true only for the recommended feed on its first
        // car-show load.
        holder.resetAllViewState();
        //设置标题
        holder.getTitle().setText(entity.title);
        // Title capped at two lines and ellipsized at the end.
        holder.getTitle().setMaxLines(2);
        holder.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        //设置内容
        if (!TextUtils.isEmpty(entity.content)) {
            // The summary is trimmed before display; when content is empty the summary keeps its
            // reset state.
            holder.getIntroduction().setMaxLines(2);
            holder.getIntroduction().setText(entity.content.trim());
            holder.getIntroduction().setEllipsize(TextUtils.TruncateAt.END);
        }
        //设置底部
        //若是推荐流 并且是头条第一个位置 隐藏底部
        showNegativeFeedbackIcon(holder, entity,isIntell,noShowRightBottomArea);
        //设置作者或媒体平台
        if(entity.mediatype >= 12 && entity.mediatype<=15){
            // Types 12 to 15 are cast to UArticleEntity, so an entity of another class with one of
            // those types throws ClassCastException. setCommonData at the end sets the read state
            // again from HistoryCache, so that result is what the card finally shows.
            holder.getSource().setText(((UArticleEntity)entity).authname);
            holder.setReadedState(isRead(DBTypeEnum.PlatForm.value(), entity.id));
        } else {
            // Other types show the third-party source name.
            holder.getSource().setText(entity.thirdsource);
        }
        //设置评论数,时间，底部标签等
        setCommonData(context, holder, entity);
    }

    /**
     * 多图
     */
    public static void bindMutilCardView(Context context, MultiImageCardView_V2.MultiImageCardViewHolder_V2 holder, BaseNewsEntity entity, boolean isIntell, boolean fromCarShow,boolean is4X3) {

        // True only when the card is in the recommended feed and came from the car-show first
        // load; it hides the extend control and the time.
        boolean noShowRightBottomArea = isIntell && fromCarShow;

        // Images are not reset here. setImageView compares the URL stored in the image tag and
        // skips reloading when the same URL is bound again.
        holder.resetViewStateExcludeImage();
        MultiImageSingleViewClickUtils.resetImageListClickListener(holder);

        //设置标题
        holder.getTitle().setText(entity.title.trim());
        // The title was trimmed above, so a null title throws here; the other binders hand the
        // title to setText untrimmed.
        holder.getTitle().setMaxLines(2);
        holder.getTitle().setEllipsize(TextUtils.TruncateAt.END);

        //设置作者或平台
        holder.getSource().setText(entity.thirdsource);

        showNegativeFeedbackIcon(holder, entity,isIntell,noShowRightBottomArea);

        //设置摘要
        if (!TextUtils.isEmpty(entity.content)) {
            holder.getIntroduction().setText(entity.content.trim());
            holder.getIntroduction().setMaxLines(2);
            holder.getIntroduction().setEllipsize(TextUtils.TruncateAt.END);
        }

        // Headline cards get the headline mark first. Later branches may write tags again, and
        // each setBottomMark call uses tagName ahead of its second text.
        if (entity.isheadline)
            setBottomMark(context, holder, entity.tagName, "头条");

        // Comments disallowed hides the count. The mediatype 10 branch below writes count text
        // only when notallowcomment is exactly 0.
        if (entity.notallowcomment == 1)
            holder.getCommentCount().setVisibility(View.GONE);

        // Every branch assigns picList, choosing the 4x3 or 3x4 picture source according to is4X3.
        String[] picList;
        //图说
        if (entity.mediatype == 10) {
            // Type 10 requires TuWenEntity. This branch does not call setCommonData, so its read
            // state comes from the News history table and its tag from the 图说 mark alone.
            TuWenEntity tuWenEntity = (TuWenEntity) entity;
            picList = dynamicObtainMultiPic(is4X3,tuWenEntity.picinfo,tuWenEntity.picinfo4x3);
            setBottomMark(context, holder, entity.tagName, "图说");
            if (entity.notallowcomment == 0)
                holder.getCommentCount().setText(tuWenEntity.replycount + "评论");
            if (isIntell) {
                holder.getSource().setText(tuWenEntity.thirdsource);
            }
            // This read state stands, because nothing later in this branch overwrites it.
            holder.setReadedState(isRead(DBTypeEnum.News.value(), tuWenEntity.id));
        } else if (entity.mediatype == 12 || entity.mediatype == 13||entity.mediatype==206) {
            // Types 12, 13 and 206 require UArticleEntity, and the author name replaces
            // thirdsource as the source.
            UArticleEntity uEntity = (UArticleEntity) entity;
            picList = dynamicObtainMultiPic(is4X3,uEntity.picinfo,uEntity.picinfo4x3);
            holder.getSource().setText(((UArticleEntity) entity).authname);
            holder.setReadedState(isRead(DBTypeEnum.PlatForm.value(), entity.id));
            // setCommonData resets the read state from HistoryCache, replacing the value just read
            // from the PlatForm history.
            setCommonData(context, holder, entity);
        } else if(entity.mediatype == 1){
            // Type 1 requires ArticleEntity; in the recommended feed its thirdsource is shown as
            // the source.
            ArticleEntity aEntity = (ArticleEntity) entity;
            picList = dynamicObtainMultiPic(is4X3,aEntity.picinfo,aEntity.picinfo4x3);
            if (isIntell) {
                holder.getSource().setText(aEntity.thirdsource);
            }
            setCommonData(context, holder, aEntity);
        }else if(entity.mediatype == 5){
            // Type 5 requires TieziEntity.
            TieziEntity tEntity = (TieziEntity) entity;
            picList = dynamicObtainMultiPic(is4X3,tEntity.picinfo,tEntity.picinfo4x3);
            // Inside this branch mediatype is 5, so the forum name bbsname is what gets shown.
            holder.getSource().setText(entity.mediatype == 5 ? tEntity.bbsname : tEntity.medianame);
            setCommonData(context, holder, tEntity);
        }else if (entity.mediatype == 25) {// 游记
            // Travel notes take their pictures from imageList and imageList4x3 instead of picinfo.
            picList = dynamicObtainMultiPic(is4X3,entity.imageList,entity.imageList4x3);
            setCommonData(context, holder, entity);
        }else if (entity.mediatype == 62) {
            // Type 62 hides the comment count and sets only the read state. It skips
            // setCommonData, so no tag or count text is written, and medianame is shown as the
            // source.
            picList = dynamicObtainMultiPic(is4X3,entity.picinfo,entity.picinfo4x3);
            holder.getCommentCount().setVisibility(View.GONE);
            setCommonReadData(holder, entity);
            holder.getSource().setText(entity.medianame);
        }
        else {
            // Every other type uses picinfo with the shared comment, read and tag logic.
            picList = dynamicObtainMultiPic(is4X3,entity.picinfo,entity.picinfo4x3);
            setCommonData(context, holder, entity);
        }
        // Fewer than three URLs clears all three slots, and extra URLs beyond three are ignored.
        // For example, picinfo "a㋣b" splits into two entries, so every image is blanked.
        if (picList != null && picList.length >= 3) {
            // The first image gets the index-0 rounding and the third the index-2 rounding. The
            // middle image gets null options, which setImageView treats as loading without
            // options.
            AHDisplayOptions leftCorner = getFlexibleRoundedDisplayImageOptions(0);
            AHDisplayOptions RightCorner = getFlexibleRoundedDisplayImageOptions(2);
            // One ImageInfo built from the entity is shared by all three pictures.
            ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(entity);
            setImageView(holder.getImageFirst(), picList[0], leftCorner,  imageInfo);
            setImageView(holder.getImageSecond(), picList[1], null,  imageInfo);
            setImageView(holder.getImageThird(), picList[2], RightCorner,  imageInfo);
        } else {
            setImageView(holder.getImageFirst(),null,null,null);
            setImageView(holder.getImageSecond(),null,null,null);
            setImageView(holder.getImageThird(),null,null,null);
        }
    }
    /**
     * The loaded URL is cached in the R.id.image_tag tag. An empty URL clears the drawable and the
     * tag. A matching URL does nothing, so display options are not reapplied then. A different URL
     * clears the old picture, records the new URL and loads it. A null view is ignored.
     */
    private static void setImageView(AHPictureView imageView, String imgUrl, AHDisplayOptions displayImageOptions, ImageInfo imageInfo) {
        if(imageView!=null){
            if(TextUtils.isEmpty(imgUrl)){
                imageView.setImageDrawable(null);
                imageView.setTag(R.id.image_tag,null);
            }else{
                Object imageTag = imageView.getTag(R.id.image_tag);
                // The tag is compared through String.valueOf, so any stored object is compared by
                // its string form.
                if(imageTag!=null && String.valueOf(imageTag).equals(imgUrl)){
                    //already set picture
                }else{
                    // The drawable is cleared before loading so the previous card's picture does
                    // not stay while the new one loads.
                    imageView.setImageDrawable(null);
                    imageView.setTag(R.id.image_tag,imgUrl);
                    // Both branches load the URL the same way; options, when given, are applied
                    // after the URL is set.
                    if(displayImageOptions != null){
                        imageView.setPictureUrl(imgUrl,imageInfo);
                        imageView.setDisplayOptions(displayImageOptions);
                    }else {
                        imageView.setPictureUrl(imgUrl,imageInfo);
                    }
                    // The callback is installed for each new URL; only failure does anything.
                    imageView.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {
                        @Override
                        public void onSuccess(Uri uri, View v, ImageInfo imageInfo, Animatable controller) {

                        }

                        @Override
                        public void onFailure(Uri uri, View v, Throwable tr) {
                            // Failure clears the cached URL so the next bind with the same URL
                            // retries instead of being skipped by the match check.
                            imageView.setTag(R.id.image_tag,null);
                        }
                    });
                }
            }
        }
    }


    /**
     * 多图数据drawable构造
     */
    public static AHDisplayOptions getFlexibleRoundedDisplayImageOptions(int index) {
        // Built from the application instance, so callers do not need to supply a Context.
        Context mContext = AHBaseApplication.getInstance();
        int radius = (int) ScreenUtils.dpToPx(mContext, 4);
        AHDisplayOptions displayOptions = AHDisplayOptions.newInstance(mContext.getResources(), ImageView.ScaleType.FIT_CENTER);
        if (index == 0) {
            // Index 0 puts radius 4 on the first and last corner arguments.
            AHRoundingParams roundingParams = AHRoundingParams.fromCornersRadii(4, 0, 0, 4);
            displayOptions.setRoundingParams(roundingParams);
        } else if (index == 2) {
            // Index 2 puts radius 4 on the two middle corner arguments, mirroring index 0.
            AHRoundingParams roundingParams = AHRoundingParams.fromCornersRadii(0, 4, 4, 0);
            displayOptions.setRoundingParams(roundingParams);
        } else {
            // Any index other than 0 or 2 returns null, meaning no rounding options.
            displayOptions = null;

        }
        return displayOptions;
    }

    /**
     * Copies each item's imgurl in list order. The list must be non-null, which callers ensure
     * with an emptiness check. A null imgurl flows through to setImageView, which treats it as
     * empty and clears that slot.
     */
    private static String[] getMultipleImageList(List<MultipleImagesEntity> imagesList) {
        String[] imagesUrl = new String[imagesList.size()];
        for (int i = 0; i < imagesList.size(); i++) {
            imagesUrl[i] = imagesList.get(i).imgurl;
        }
        return imagesUrl;
    }

    /**
     * 绑定ArticleCardView的数据
     */
    public static void bindArticleCardView(BaseCardView view, Context context, ArticleCardView_V2.ArticleCardViewHolder_V2 holder, BaseNewsEntity entity, boolean isIntell, boolean fromCarShow,boolean is4X3) {

        // Same rule as noShowRightBottomArea in the other binders: recommended feed plus car-show
        // first load.
        boolean noShowFlag = isIntell && fromCarShow;
        // Resets the holder so fields that are set only conditionally below do not carry the
        // previous card's values.
        holder.resetAllViewState();

        //获取单个图片地址
        String imgUrl = dynamicObtainSinglePic(is4X3,entity.imgurl,entity.imgurl4x3);
        // Rounding of 4 for the thumbnail, taken from DiscoveryRoundUtil.
        AHDisplayOptions displayOptions = DiscoveryRoundUtil.getRoundOption(context.getResources(), 4);
        ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(entity);
        // The thumbnail is loaded on every bind without setImageView's URL check; the URL is set
        // first, then the display options.
        holder.getThumbPic().setPictureUrl(imgUrl,imageInfo);
        holder.getThumbPic().setDisplayOptions(displayOptions);

        //设置标题
        holder.setArticleTitle(entity.title);
        // Article titles allow three lines, where the other card binders allow two.
        holder.getArticleTitle().setMaxLines(3);
        holder.getArticleTitle().setEllipsize(TextUtils.TruncateAt.END);

        //设置摘要
        if (!TextUtils.isEmpty(entity.content)) {
            holder.getArticleIntro().setMaxLines(2);
            holder.getArticleIntro().setText(entity.content.trim());
            holder.getArticleIntro().setEllipsize(TextUtils.TruncateAt.END);
        }
        // Shows the time first; the noShowFlag step below may clear it.
        holder.setMore(entity.time);


        // This binder never calls showNegativeFeedbackIcon, so no negative-feedback click handler
        // is attached here. The flag only hides the extend control and blanks the time.
        if (noShowFlag) {
            holder.setExtendible(false);
            holder.getMore().setText("");
        }
        // The source is always thirdsource here, whatever the mediatype.
        holder.setSource(entity.thirdsource);

        // Sets the comment text, read state and tags, then invalidateCardView runs once after all
        // setters.
        setLeftRightTextData(context, holder, entity);
        holder.invalidateCardView();
    }

    /**
     * Ad layout for the older ArticleCardView holder: marks the card unread, shows replycount, and
     * puts 广告 in both footer tags and both tag views with the ad label style.
     */
    private static void setLeftRightTextADData(ArticleCardView.ArticleCardViewHolder holder, BaseNewsEntity entity) {
        holder.setReadedState(false);
        holder.setComment(entity.replycount);
        holder.setLeftFooterTag("广告", -1);
        holder.setBottomTag1("广告", -1);
        setAdvertLabelBg(holder.getCommonTag1()).setText("广告");
        setAdvertLabelBg(holder.getArticleTag1()).setText("广告");
    }

    /**
     * Looks up the history provider by content type id and news id.
     */
    private static boolean isRead(int typeId, int newsId) {
        return ProviderUtil.isHistoryExist(typeId, newsId);
    }

    /**
     * 设置评论数、阅读状态及底部标签
     */
    private static void setCommonData(Context context, BaseCardViewHolder_V2 holder, BaseNewsEntity entity) {
        // Comment count rules: notallowcomment 1 or type 60 hides the count. Type 3 and types
        // 14/15 show play counts and require VideoEntity or UAudioEntity. Type 6 shows a picture
        // count. Every other type shows replycount, with 评论 appended when StringUtil.isNumericStr
        // accepts it and the text as is otherwise. An empty replycount writes "".
        int mediaType = entity.mediatype;
        //设置评论数
        if (entity.notallowcomment == 1 || mediaType == 60) {
            holder.getCommentCount().setVisibility(View.GONE);
        } else {
            switch (mediaType) {
                // default is listed first but still runs only for unlisted types, since Java
                // matches case labels regardless of their order; its break keeps it from falling
                // into case 3.
                default:
                    if (!TextUtils.isEmpty(entity.replycount)){
                        boolean isNumber = StringUtil.isNumericStr(entity.replycount);
                        holder.getCommentCount().setText(entity.replycount + (isNumber ? "评论" : ""));
                    }
                    else
                        holder.getCommentCount().setText("");
                    break;
                case 3://视频
                    holder.getCommentCount().setText(((VideoEntity) entity).playcount + "播放");
                    break;
                case 6://图片专辑
                    holder.getCommentCount().setText(entity.replycount + "图片");
                    break;
                case 14://音频
                case 15:
                    holder.getCommentCount().setText(((UAudioEntity) entity).playcount + "播放");
                    break;

            }
        }

        // The read state is always refreshed from HistoryCache, overriding any setReadedState the
        // caller made earlier.
        setCommonReadData(holder, entity);

        //设置顶部左侧标签
        if (entity.isheadline)
            setBottomMark(context, holder, entity.tagName, "头条");
        else if (mediaType == 11)
            setBottomMark(context, holder, entity.tagName, "口碑");
        else if (mediaType == 60)
            setAdvertLabelBg(holder.getTag1()).setText("广告");
        else if (entity.mediatype == 10)
            setBottomMark(context, holder, entity.tagName, "图说");
        else if ("广告".equals(entity.medianame)) {
            // Tag precedence: headline, then 口碑 for type 11, then the ad label for type 60, then
            // 图说 for type 10, then a medianame equal to 广告, then tagName or tag. Ads matched by
            // medianame get 广告 in both footer tags and the styled tag1.
            holder.setBottomTag1("广告", -1);
            holder.setLeftFooterTag("广告", -1);
            setAdvertLabelBg(holder.getTag1()).setText("广告");
        } else {
            // setBottomMark prefers tagName and falls back to tag, showing the second only when it
            // differs.
            setBottomMark(context, holder, entity.tagName, entity.tag);
        }
    }

    /**
     * 绑定左文右图的数据
     */
    private static void setLeftRightTextData(Context context, ArticleCardView_V2.ArticleCardViewHolder_V2 holder, BaseNewsEntity entity) {
        // Fills the comment slot with a type-specific suffix. Types -1, 30, 31, 38, 60 and 62 show
        // nothing. Branches that cast require the matching entity class: audio, video, picture
        // album, travel, live and small video. A type with no branch shows replycount, with 评论
        // appended when it passes StringUtil.isNumericStr.
        int mediaType = entity.mediatype;

        //设置评论数
        if (entity.notallowcomment == 1)
            holder.setComment(null);
        else {
            // These types clear the comment text by passing null, just like notallowcomment 1.
            if(mediaType == -1 || mediaType == 31 ||mediaType == 38 || mediaType == 60 || mediaType == 62|| mediaType == 30)
                holder.setComment(null);
            else if (mediaType == 7)
                holder.setComment(entity.replycount + "人浏览");
            else if (mediaType == 5)
                holder.setComment(entity.replycount + "回帖");
            else if(mediaType == 11 || mediaType == 36)
                holder.setComment(entity.replycount + "浏览");
            else if (entity.mediatype == 14 || entity.mediatype == 82
                    || entity.mediatype == 15) {
                // Types 14, 82 and 15 require UAudioEntity.
                holder.setComment(((UAudioEntity) entity).playcount + "播放");
            } else if (entity.mediatype == 3 || entity.mediatype == 66) {
                // Types 3 and 66 require VideoEntity.
                holder.setComment(((VideoEntity) entity).playcount + "播放");
            }else if (entity.mediatype == 6) {
                // For picture albums an empty replycount leaves the comment slot as reset;
                // otherwise 图片 is appended.
                String replyCount = ((TuKuEntity) entity).replycount;
                if (!TextUtils.isEmpty(replyCount))
                    holder.setComment(replyCount + "图片");
            }else if (entity.mediatype == 25) {// 游记
                // Travel notes require TravelEntity and show its playcount as views.
                holder.setComment(((TravelEntity)entity).playcount + "浏览");
            }
            else if (entity.mediatype == 26 || (!TextUtils.isEmpty(entity.vTabStr) && "话题".equals(entity.vTabStr))) {
                // Type 26, or any type whose vTabStr is 话题, shows a participant count.
                holder.setComment(entity.replycount + "人参与");

            }
            else if (entity.mediatype == 20 || entity.mediatype == 21) {
                // Live types 20 and 21 require LiveVideoEntity.
                LiveVideoEntity tempEntity = (LiveVideoEntity) entity;
                // Live state 0 shows the advance time. States 1 to 3 show the audience count. Any
                // other state leaves the comment as reset.
                if (tempEntity.liveState == 0) {
                    holder.setComment(tempEntity.advanceTime);
                } else if (tempEntity.liveState == 1 || tempEntity.liveState == 2 || tempEntity.liveState == 3) {
                    String playCountStr = tempEntity.playcount;
                    // "120" becomes "120位观众". A value already containing 观众, or an empty one, is
                    // shown as is.
                    if (!TextUtils.isEmpty(playCountStr) && !playCountStr.contains("观众"))
                        playCountStr += "位观众";
                    holder.setComment(playCountStr);
                }
            }
            else if(entity.mediatype == 51){
                holder.setComment(entity.replycount + "人浏览");
            }else if (entity.mediatype == 57){
                // Type 57 shows thirdsource in the comment slot.
                holder.setComment(entity.thirdsource);
            }else if (entity.mediatype == 68)
                holder.setComment(((SmallVideoEntity)entity).playcount + "播放");
            else if (entity.mediatype == 10008){
                // Type 10008 shows an empty comment.
                holder.setComment("");
            }else{
                if (!TextUtils.isEmpty(entity.replycount)){
                    boolean isNumber = StringUtil.isNumericStr(entity.replycount);
                    holder.setComment(entity.replycount + (isNumber ? "评论" : ""));
                }
                else
                    holder.setComment("");
            }
        }

        // Read state comes from HistoryCache, the same way as in setCommonData.
        setCommonReadData(holder, entity);

        //设置顶部左侧标签
        if (entity.isheadline)
            setLeftRightTextBottomMark(context, holder, entity.tagName, "头条");
        else if (mediaType == 26 || mediaType == 10006)
            setLeftRightTextBottomMark(context, holder, entity.tagName, "话题");
        else if (mediaType == 11)
            setLeftRightTextBottomMark(context, holder, entity.tagName, "口碑");
        else if (mediaType == 30)
            setLeftRightTextBottomMark(context, holder, entity.tagName, "团购");
        else if (mediaType == 7)
            setLeftRightTextBottomMark(context, holder, entity.tagName, "图文直播");
        else if ("广告".equals(entity.medianame)) {
            // Tag precedence: headline, 话题 for 26/10006, 口碑 for 11, 团购 for 30, 图文直播 for 7, then
            // ads by medianame, then tagName or tag. Ads get 广告 in both footer tags and both
            // styled tag views.
            holder.setBottomTag1("广告", -1);
            holder.setLeftFooterTag("广告", -1);
            setAdvertLabelBg(holder.getCommonTag1()).setText("广告");
            setAdvertLabelBg(holder.getArticleTag1()).setText("广告");
        } else {
            setLeftRightTextBottomMark(context, holder, entity.tagName, entity.tag);
        }
    }

    /**
     * 更新阅读的前端展示状态（未读改已读）
     */
    private static void setCommonReadData(BaseCardViewHolder_V2 holder, BaseNewsEntity entity) {
        // Returns without doing anything when the holder or the entity is null.
        if(holder == null || entity == null)
            return;
        // HistoryCache decides read state from the whole entity, not from a type id and news id.
        boolean isHistory = HistoryCache.getInstance().isHistory(entity);
        holder.setReadedState(isHistory);
    }

    /**
     * 绑定图片，文字，IMG 的复用样式
     *
     * @param context   上下文
     * @param holder    holder
     */
    private static void bindVideoImageCardView(Context context, ImageCardView_V2.ImageCardViewHolder_V2 holder, BaseNewsEntity entity, boolean isIntell, boolean fromCarShow) {

        // Same rule as the other binders: recommended feed plus car-show first load.
        boolean noShowRightBottomArea = isIntell && fromCarShow;

        // Reset first so the conditional steps below start from a clean holder.
        holder.resetAllViewState();
        // 是否为大图卡片类型
        boolean isBigImageCard = entity.cardtype == 10500;

        // 圆角显示配置
        AHDisplayOptions displayOptions = DiscoveryRoundUtil.getRoundOption(context.getResources(), 4);

        // Card type 10500 is the big-image style 2, with its ratio taken from cardSize and its
        // picture from cardImg. Other cards use style 0 and imgurl.
        if (isBigImageCard) {
            String[] imgUrls;
            holder.setStyle(2);
            // The ratio is applied before the picture URL is set.
            setImageRatio(holder, entity.cardSize);

            // cardImg is comma separated and only the first URL is used: "a.jpg,b.jpg" shows
            // a.jpg. An empty cardImg yields an empty URL.
            imgUrls = TextUtils.isEmpty(entity.cardImg) ? null : entity.cardImg.split(",");

            String imageUrl = imgUrls != null && imgUrls.length > 0 ? imgUrls[0] : "";

            // The old bitmap is cleared before the new URL is set.
            holder.getImage().setImageBitmap(null);
            ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(entity);
            holder.getImage().setPictureUrl(imageUrl,imageInfo);
            holder.getImage().setDisplayOptions(displayOptions);

            ImageDisplayUtils.fixImageCardViewRatioFailed(holder);

        } else {
            // Standard style 0 loads imgurl directly, with the same rounded options.
            holder.setStyle(0);
            holder.getImage().setImageBitmap(null);
            ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(entity);
            holder.getImage().setPictureUrl(entity.imgurl,imageInfo);
            holder.getImage().setDisplayOptions(displayOptions);

        }

        //设置标题
        holder.getTitle().setText(entity.title);
        // Title capped at two lines.
        holder.getTitle().setMaxLines(2);
        holder.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        //若是推荐流 并且是头条第一个位置 隐藏底部
        showNegativeFeedbackIcon(holder, entity,isIntell,noShowRightBottomArea);

        //设置摘要，文字绑定多一个展示摘要的步骤
        if (!TextUtils.isEmpty(entity.content)) {
            // Unlike the other binders, the summary here is not trimmed.
            holder.getIntroduction().setMaxLines(2);
            holder.getIntroduction().setText(entity.content);
            holder.getIntroduction().setEllipsize(TextUtils.TruncateAt.END);
        }

        // Audio types 14 and 82 require UAudioEntity and show the play icon with the play time.
        if (entity.mediatype == 14 || entity.mediatype == 82) {
            UAudioEntity audioEntity = (UAudioEntity) entity;
            holder.getDurationView().setText(audioEntity.playtime);
            holder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_play_selector);
        } else if (entity.mediatype == 3) {
            // Type 3 requires VideoEntity.
            VideoEntity videoEntity = (VideoEntity) entity;
            holder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_play_selector);
            holder.getDurationView().setText(videoEntity.playtime);
        } else if (entity.mediatype == 20 || entity.mediatype == 21) {
            // Live types show the live icon and hide the duration.
            holder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_live_selector);
            holder.getDurationView().setVisibility(View.GONE);

        } else if (entity.mediatype == 26 && entity.isShowTopicTag) {
            // Type 26 gets the 话题 tag only when isShowTopicTag is set. Without it, the type falls
            // through to the later branches and gets the generic tagName or tag mark.
            setTagViewBgDefault(context, holder.getTag1().noFrameStyle()).setText("话题");
        }else if(entity.mediatype == 10016){
            // Type 10016 makes the VR icon visible and puts medianame in tag1.
            holder.getCenterMarkIcon().setImageResource(R.drawable.icon_vr_live);
            holder.getCenterMarkIcon().setVisibility(View.VISIBLE);
            setTagViewBgDefault(context, holder.getTag1().noFrameStyle()).setText(entity.medianame);
            holder.getSource().setText(entity.thirdsource);
        }else if("广告".equals(entity.medianame)) {
            // Ads by medianame get 广告 in both footer tags and the styled tag1.
            holder.setBottomTag1("广告", -1);
            holder.setLeftFooterTag("广告", -1);
            setAdvertLabelBg(holder.getTag1()).setText("广告");
        }
        else {
            setBottomMark(context, holder, entity.tagName, entity.tag);
        }

        // Types 12 to 15 show authname only when the entity is a UArticleEntity; otherwise the
        // source is left as it was. Type 51 shows medianame and everything else shows thirdsource.
        if(entity.mediatype>=12 && entity.mediatype<=15){
                if(entity instanceof UArticleEntity)
                    holder.getSource().setText(((UArticleEntity)entity).authname);
        }else if(entity.mediatype == 51){
            holder.getSource().setText(entity.medianame);
        }else{
            holder.getSource().setText(entity.thirdsource);
        }
        // Runs last, so its comment count, read state and tag choice are applied over anything set
        // above. For example, for type 10016 with a non-empty tagName, its tag step rewrites tag1.
        setCommonData(context, holder, entity);
    }

    /**
     * 设置底部标签
     *
     * @param context 上下文
     * @param text1   标签１
     * @param text2   标签２
     */
    private static void setBottomMark(Context context, BaseCardViewHolder_V2 holder, String text1, String text2) {
        // Does nothing when both texts are empty.
        if (!TextUtils.isEmpty(text1) || !TextUtils.isEmpty(text2)) {
            String[] tagTexts = getTagText(text1, text2);

            // "之家原创" gets the TAG_STYLE_ORIGINAL background; other first tags use the default
            // frameless style.
            if (!TextUtils.isEmpty(tagTexts[0])) {
                if("之家原创".equals(tagTexts[0])){
                    BaseCardViewBinder.setTagViewBg(context, holder.getTag1(), BaseCardViewBinder.TAG_STYLE_ORIGINAL).setText(tagTexts[0]);
                }else {
                    setTagViewBgDefault(context, holder.getTag1().noFrameStyle()).setText(tagTexts[0]);
                }
            }
            // The second tag appears only when getTagText keeps it, that is when it differs from
            // the first.
            if (!TextUtils.isEmpty(tagTexts[1]))
                setTagViewBgDefault(context, holder.getTag2().noFrameStyle()).setText(tagTexts[1]);
        }
    }

    /**
     * 根据两个标签内容设置底部标签
     *
     * @param context 上下文
     * @param text1   标签１
     * @param text2   标签２
     */
    private static void setLeftRightTextBottomMark(Context context, ArticleCardView_V2.ArticleCardViewHolder_V2 holder, String text1, String text2) {
        // Writes the same text into the bottom tag, the left footer tag, and both the common and
        // article tag views.
        if (!TextUtils.isEmpty(text1) || !TextUtils.isEmpty(text2)) {
            String[] tagTexts = getTagText(text1, text2);

            if (!TextUtils.isEmpty(tagTexts[0])) {
                holder.setBottomTag1(tagTexts[0], -1);
                // The footer first gets only the first tag. If a second tag exists, the
                // three-argument call below replaces it with both.
                holder.setLeftFooterTag(tagTexts[0], -1);
                if("之家原创".equals(tagTexts[0])){
                    BaseCardViewBinder.setTagViewBg(context, holder.getCommonTag1(), BaseCardViewBinder.TAG_STYLE_ORIGINAL).setText(tagTexts[0]);
                    BaseCardViewBinder.setTagViewBg(context, holder.getArticleTag1(), BaseCardViewBinder.TAG_STYLE_ORIGINAL).setText(tagTexts[0]);
                }else {
                    setTagViewBgDefault(context, holder.getCommonTag1()).setText(tagTexts[0]);

                    setTagViewBgDefault(context, holder.getArticleTag1()).setText(tagTexts[0]);
                }
            }
            if (!TextUtils.isEmpty(tagTexts[1])) {
                holder.setBottomTag2(tagTexts[1], -1);
                // The footer receives both texts together.
                holder.setLeftFooterTag(tagTexts[0], tagTexts[1], -1);
                setTagViewBgDefault(context, holder.getCommonTa2()).setText(tagTexts[1]);

                setTagViewBgDefault(context, holder.getArticleTag2()).setText(tagTexts[1]);
            }
        }
    }

    /**
     * 筛选显示标签内容
     */
    private static String[] getTagText(String text1, String text2) {
        // Worked cases: ("A","B") gives [A,B]; (null,"B") gives [B,""]; ("B","B") gives [B,""];
        // (null,null) gives [null,""].
        String[] tagTexts = new String[2];
        tagTexts[0] = TextUtils.isEmpty(text1)?text2:text1;//text1 优先 若text1为空则显示text2
        tagTexts[1] = (TextUtils.isEmpty(tagTexts[0])||tagTexts[0].equals(text2)) ? "" : text2;
        return tagTexts;
    }

    /**
     * 设置默认tagView背景样式
     */
    public static TagView setTagViewBgDefault(Context context, TagView tagView) {
        if (tagView != null){
            // The context is dereferenced here whenever tagView is non-null, even though
            // setTagViewBg itself tolerates a null context.
            int color = context.getResources().getColor(R.color.c_b10);
            tagView.setTextColor(color);
        }
        // Type 1 removes the background and applies the shared 12sp centred text style.
        return setTagViewBg(context, tagView, 1);
    }

    /**
     * 根据type属性设置标签样式
     * 1、2：去除背景
     *
     * @param type 标签样式类型
     */
    public static TagView setTagViewBg(Context context, TagView tagView, int type) {
        // Types 1 and 2 both remove the background, and any other type keeps it. Every case with a
        // non-null view and context gets 12sp text, no font padding and centred gravity; with a
        // null context nothing is changed.
        if (tagView != null && context != null) {

            switch (type) {
                case 1:
                    tagView.setBackground(null);
                    break;
                case 2:
                    tagView.setBackground(null);
                    break;
                default:
                    break;
            }

            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            //去除上下的行间距
            tagView.setIncludeFontPadding(false);
            tagView.setGravity(Gravity.CENTER);
        }
        return tagView;
    }
    
    public static TagView setAdvertLabelBg(TagView tagView) {
        // Passes a null context, so the background is set by resource id.
        return setAdvertLabelBg(tagView,null);
    }
    /**
     * VR“简介”,“全景”标签样式
     */
    public static TagView setVRDescripLabelBg(TagView tagView) {
        // Applies only the shared text size, padding and gravity; the background and colour are
        // untouched.
        if (tagView != null) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            //去除上下的行间距
            tagView.setIncludeFontPadding(false);
            tagView.setGravity(Gravity.CENTER);

        }
        return tagView;
    }
    /**
     * 订阅广告标签设置
     */
    public static TagView setAdvertLabelBg(TagView tagView,Context context) {
        // With a context the drawable is fetched through Resources; without one it is set by
        // resource id. Both paths use the same drawable and colour.
        if (tagView != null) {
            if(context != null) {
                tagView.setBackground(context.getResources().getDrawable(R.drawable.advert_common_label_style_new));
                tagView.setTextColor(Color.parseColor("#7E8DA6"));
            }else {
                tagView.setBackgroundResource(R.drawable.advert_common_label_style_new);
                tagView.setTextColor(Color.parseColor("#7E8DA6"));
            }
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            //去除上下的行间距
            tagView.setIncludeFontPadding(false);
            tagView.setGravity(Gravity.CENTER);
        }
        return tagView;
    }

    /**
     * 设置是否显示负反馈
     */
    public static void showNegativeFeedbackIcon(BaseCardViewHolder_V2 holder, BaseNewsEntity entity, boolean isIntell, boolean noShowRightBottomArea) {
        // In the recommended feed, headline cards skip this whole block. Other recommended cards
        // become extendible and open negative feedback on click. Cards outside that feed show the
        // time in the more slot, or an empty string for type 10020. noShowRightBottomArea then
        // overrides both outcomes.
        if (!isIntell || !entity.isheadline){

            if (isIntell) {
                holder.setExtendible(true);
                // The handler captures this bind's holder and entity; rebinding installs a new
                // handler, so a click reports the current entity.
                holder.setOnExtendClickListener(new BaseCardViewHolder_V2.OnExtendClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast double clicks are ignored. mListener is read at click time, so a
                        // click after removeNegativeFeedBackListener does nothing.
                        if (!ClickUtil.isFastDoubleClick() && mListener != null)
                            mListener.showNegativeFeedbackWindow(holder, entity);
                    }
                });

            } else{
                if (entity.mediatype == 10020){
                    holder.getMore().setText("");
                }else{
                    holder.getMore().setText(entity.time);
                }
            }

            // Applied last so it wins over the extendible or time settings made above.
            if (noShowRightBottomArea){
                holder.setExtendible(false);
                holder.getMore().setText("");
            }
        }
    }

    /**
     * 移除负反馈点击事件
     */
    public static void removeNegativeFeedBackListener() {
        // After this, existing cards' click handlers find no listener until
        // setNegativeFeedbackListener is called again.
        mListener = null;
    }


    /**
     * 设置item比例
     *
     * @param holder 控件ViewHolder
     */
    public static void setImageRatio(ImageCardView_V2.ImageCardViewHolder_V2 holder, String cardSizeStr) {
        // Parses "width:height" and stores height over width: "16:9" gives 0.5625 and "4:3" gives
        // 0.75. An empty string, or one without a colon, falls back to 9/16, and so does a
        // non-numeric part, through the catch below.
        try {
            String [] cardSize = TextUtils.isEmpty(cardSizeStr)?null:cardSizeStr.split(":");
            if (cardSize != null && cardSize.length > 1) {
                float width = Float.valueOf(cardSize[0]);
                float height = Float.valueOf(cardSize[1]);
                holder.setImageRatio(height / width);
            } else
                holder.setImageRatio(9 / 16f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.setImageRatio(9 / 16f);
        }
    }


    /**
     * 获取正确的单个图片地址
     */
    public static String dynamicObtainSinglePic(boolean is4X3,String url3X4,String url4X3){
        // Returns the requested variant only, with no fallback to the other URL when it is null.
        return is4X3?url4X3:url3X4;
    }

    /**
     *获取正确的多个图片地址
     */
    public static String[] dynamicObtainMultiPic(boolean is4X3,List<MultipleImagesEntity> list3X4,List<MultipleImagesEntity> list4X3){
        // Returns null when the chosen list is null or empty, even if the other list has items.
        String [] picList = null;
        if(is4X3){
            if(!CollectionUtils.isEmpty(list4X3))
                picList = getMultipleImageList(list4X3);
        }else{
            if(!CollectionUtils.isEmpty(list3X4))
                picList = getMultipleImageList(list3X4);
        }
        return picList;
    }

    /**
     * Splits the chosen string on the ㋣ separator: "a㋣b㋣c" gives three URLs. An empty chosen
     * string returns null.
     */
    public static String[] dynamicObtainMultiPic(boolean is4X3,String url3X4,String url4X3){
        String [] picList = null;
        if(is4X3){
            if(!TextUtils.isEmpty(url4X3))
                picList = url4X3.split("㋣");
        }else{
            if(!TextUtils.isEmpty(url3X4))
                picList = url3X4.split("㋣");
        }
        return picList;
    }

    public static void addTopIcon(Context context, TextView text_newscard) {
        if(context!=null && text_newscard!=null){
            // Two spaces are prepended; the first carries the icon span and the second separates
            // it from the title. The text is rebuilt from its plain string form, so spans already
            // on the title are dropped.
            SpannableStringBuilder iconstr = new SpannableStringBuilder("  " + text_newscard.getText());
            ArticleImageSpan span = new ArticleImageSpan(context, R.drawable.icon_top_scale, 2) {
                @Override
                public Drawable getDrawable() {
                    // Each time the span fetches its drawable, the drawable's level is set to 1.
                    Drawable drawable = super.getDrawable();
                    if (drawable != null) {
                        drawable.setLevel(1);
                    }
                    return drawable;
                }
            };
            // The span covers only the first character.
            iconstr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_newscard.setText(iconstr);
        }
    }
}
