/*
 * Stand-in for the maker's feed cards: the article card (title, intro, thumbnail 120 dp wide, tags
 * and footer texts, the play-time text and the video and audio marks), each part a view that shows
 * what is set on it. The common and the article tags are the same two views.
 */
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class ArticleCardView_V2 extends BaseCardView implements ICardViewHolder_V2<ArticleCardView_V2.ArticleCardViewHolder_V2> {

    private static final int THUMB_WIDTH_DP = 120;

    private final ArticleCardViewHolder_V2 holder;

    public ArticleCardView_V2(Context context) {
        super(context);
        holder = new ArticleCardViewHolder_V2(this);
    }

    @Override
    public ArticleCardViewHolder_V2 getViewHolder() {
        return holder;
    }

    @Override
    public void setImageRatio(float ratio) {
        super.setImageRatio(ratio);
        holder.setImageRatio(ratio);
    }

    public class ArticleCardViewHolder_V2 extends BaseCardViewHolder_V2 {

        private final TextView title = newText(16);
        private final TextView intro = newText(13);
        private final AHPictureView thumb = newPicture();
        private final TagView articleTag1 = newTag();
        private final TagView articleTag2 = newTag();
        private final TextView category = newText(11);
        private final TextView comment = newText(11);
        private final TextView source = newText(11);
        private final TextView more = newText(11);
        private final TextView leftFooterTag = newText(11);
        private final TextView controll = newText(11);
        private final ImageView videoThumbpic = new ImageView(getContext());
        private final ImageView audioPlayIcon = new ImageView(getContext());

        ArticleCardViewHolder_V2(BaseCardView view) {
            super(view);
            thumb.setLayoutParams(new LayoutParams((int) (THUMB_WIDTH_DP * getResources().getDisplayMetrics().density),
                    LayoutParams.WRAP_CONTENT));
            addView(videoThumbpic);
            addView(audioPlayIcon);
        }

        public TextView getArticleTitle() {
            return title;
        }

        public TextView getArticleIntro() {
            return intro;
        }

        public AHPictureView getThumbPic() {
            return thumb;
        }

        public TagView getCommonTag1() {
            return articleTag1;
        }

        public TagView getCommonTa2() {
            return articleTag2;
        }

        /** The play-time text over the thumbnail. */
        public TextView getControllView() {
            return controll;
        }

        public ImageView getVideoThumbpicView() {
            return videoThumbpic;
        }

        public ImageView getAudioPlayIconView() {
            return audioPlayIcon;
        }

        public TagView getArticleTag1() {
            return articleTag1;
        }

        public TagView getArticleTag2() {
            return articleTag2;
        }

        @Override
        public TagView getTag1() {
            return articleTag1;
        }

        @Override
        public TagView getTag2() {
            return articleTag2;
        }

        @Override
        public TextView getTitle() {
            return title;
        }

        @Override
        public TextView getCategory() {
            return category;
        }

        @Override
        public TextView getCommentCount() {
            return comment;
        }

        @Override
        public TextView getSource() {
            return source;
        }

        @Override
        public TextView getMore() {
            return more;
        }

        public void setArticleTitle(String text) {
            title.setText(text);
        }

        public void setCategory(String text) {
            category.setText(text);
        }

        public void setComment(String text) {
            comment.setText(text);
        }

        public void setSource(String text) {
            source.setText(text);
        }

        public void setMore(String text) {
            more.setText(text);
        }

        @Override
        public void setLeftFooterTag(String text, int color) {
            leftFooterTag.setText(text);
        }

        public void setLeftFooterTag(String text1, String text2, int color) {
            leftFooterTag.setText(text1 + " " + text2);
        }

        @Override
        public void setBottomTag1(String text, int color) {
            articleTag1.setText(text);
        }

        public void setBottomTag2(String text, int color) {
            articleTag2.setText(text);
        }

        public void setImageRatio(float ratio) {
            thumb.setAspectRatio(ratio);
        }

        public void resetAllViewState() {
            for (TextView text : new TextView[]{title, intro, articleTag1, articleTag2,
                    category, comment, source, more, leftFooterTag, controll}) {
                text.setText("");
            }
            thumb.setImageDrawable(null);
        }

        public void invalidateCardView() {
            ArticleCardView_V2.this.invalidate();
        }
    }
}
