/*
 * Wraps a fixed string as a SpannableString and styles the first occurrence of a given substring,
 * or the last occurrence with partTextViewColorLast. Each method searches the kept copy in target,
 * turns the match into a start-inclusive, end-exclusive range, attaches a new span there and
 * returns this, so calls chain: new SpannableHelper(s).partTextViewColor(a,
 * c).partTextViewBold(a). ClickSpannable supplies click spans that forward to a
 * View.OnClickListener and draw without an underline.
 */
package com.calbedor.main.discovery.util;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

/**
 *  SpannableString，可对首个（或最后一个）匹配的文字片段设置样式，方法可链式调用。
 */
public class SpannableHelper extends SpannableString {
    /**
     * Holds the constructor text; every lookup below searches this copy to find where a span goes.
     */
    String target = "";

    public SpannableHelper(String target) {
        super(target);
        this.target = target;
    }


    /**
     * 局部颜色设置
     * @param tag
     * @param effectColor
     * @return
     */
    public SpannableHelper partTextViewColor(String tag, int effectColor) {
        // When the tag is missing, the string is returned unchanged. String.contains throws
        // NullPointerException for a null tag, and an empty tag matches at 0 and gives a
        // zero-length span.
        if (target == null)
            return this;
        if (target.contains(tag)) {
            // For target "Price 20" and tag "20", index is 6 and end is 8, which covers exactly
            // "20".
            int index = target.indexOf(tag);
            int end = index + tag.length();
            ForegroundColorSpan colorSpan;
            colorSpan = new ForegroundColorSpan(effectColor);
            // With EXCLUSIVE_INCLUSIVE, text inserted at the end of the range would take the
            // color, but text inserted at its start would not. Each call adds a new span object,
            // so repeated calls stack spans on the same range.
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    /**
     * 局部颜色设置（最后一个匹配）
     * @param tag
     * @param effectColor
     * @return
     */
    public SpannableHelper partTextViewColorLast(String tag, int effectColor) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            // lastIndexOf picks the final match: in "a-b-a", tag "a" gives range 4 to 5 rather
            // than 0 to 1.
            int index = target.lastIndexOf(tag);
            int end = index + tag.length();
            ForegroundColorSpan colorSpan;
            colorSpan = new ForegroundColorSpan(effectColor);
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }


    /**
     * 局部文字加粗
     * @param tag
     * @return
     */
    public SpannableHelper partTextViewBold(String tag) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            StyleSpan colorSpan;
            colorSpan = new StyleSpan(Typeface.BOLD);
            // Only the first match is bolded; later occurrences of the same tag stay plain.
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 局部背景颜色设置
     * @param tag
     * @param effectColor
     * @return
     */
    public SpannableHelper partTextViewBackgourdColor(String tag, int effectColor) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            BackgroundColorSpan colorSpan;
            colorSpan = new BackgroundColorSpan(effectColor);
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    /**
     * 局部背景带圆角设置
     * @param tag
     * @param radiusBackgroundSpan
     * @return
     */
    public SpannableHelper partTextViewRadiusBackgourdColor(String tag, RadiusBackgroundSpan radiusBackgroundSpan){
        // A null span also returns early, leaving the string unchanged.
        if (target == null || radiusBackgroundSpan == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            setSpan(radiusBackgroundSpan, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    /**
     * 局部文字点击效果
     * @param tag
     * @param clickListener
     * @return
     */
    public SpannableHelper partTextViewClick(String tag,
                                             final View.OnClickListener clickListener) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            ClickSpannable colorSpan;
            colorSpan = new ClickSpannable(clickListener);
            // Only taps on the first match reach the listener, and the text is drawn in the link
            // color because no custom color is given.
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 局部文字点击效果
     * @param tag
     * @param clickListener
     * @param color
     * @return
     */
    public SpannableHelper partTextViewClick(String tag,
                                             final View.OnClickListener clickListener, int color) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            ClickSpannable colorSpan;
            // Passing color 0 gives the same result as the two-argument overload: the link color
            // is used.
            colorSpan = new ClickSpannable(clickListener,color);
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }


    /**
     * 局部文字大小设置
     * @param tag
     * @param size
     * @return
     */
    public SpannableHelper partTextSize(String tag,
                                        int size) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            AbsoluteSizeSpan colorSpan;
            // The single-argument AbsoluteSizeSpan reads size as pixels, not scaled units.
            colorSpan = new AbsoluteSizeSpan(size);
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 局部图片设置
     * @param tag
     * @param bitmap
     * @return
     */
    public SpannableHelper partImg(String tag, Bitmap bitmap) {
        if (target == null)
            return this;
        if (target.contains(tag)) {
            int index = target.indexOf(tag);
            int end = index + tag.length();
            ImageSpan colorSpan;
            // ImageSpan draws the bitmap in place of the matched characters; the underlying text
            // is not changed.
            colorSpan = new ImageSpan(bitmap);
            setSpan(colorSpan, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Its single onClick method satisfies both the abstract method of ClickableSpan and
     * View.OnClickListener.
     */
    public static class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener mListener;
        /**
         * 0 means no custom color was given, so a requested color whose int value is 0 is drawn in
         * the link color instead.
         */
        private int mColor;
        public ClickSpannable(View.OnClickListener listener) {
            mListener = listener;
        }

        public ClickSpannable(View.OnClickListener listener,int color) {
            mListener = listener;
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            if(mColor!=0){

                ds.setColor(mColor);
            }else{
                ds.setColor(ds.linkColor);
            }

            // The underline is always turned off, whichever color is used.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // mListener is called without a check, so the listener given to the constructor must
            // be non-null when a click arrives.
            mListener.onClick(widget);
        }
    }
}
