/*
 * A ViewFlipper that shows each entity as a two-line text, title over subtitle, and cycles through
 * them by sliding the old line up and out while the new one slides up from below and fades in.
 * Both constructors build the in and out animation sets once. setDataTexts stops flipping, clears
 * and removes the old children, installs those sets, adds one TextView per entity and restarts.
 * The startFlipping override only runs the flip cycle when there are at least two texts. A tap on
 * a text hands its entity and list index to the single registered listener.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calbedor.main.discovery.bean.EffectTextHyperlinkEntity;
import com.calbedor.mainlib.common.util.ResUtil;

import java.util.ArrayList;

/**
 * 上下翻动显示标题/副标题文字的 ViewFlipper.
 */
public class TextViewSwitchAnimatonFlipper extends ViewFlipper {

    /**
     * Only one listener is kept, so a later call replaces the earlier one; passing null turns
     * click callbacks off, because onClick checks for null.
     */
    public void setOnItemClickListener(EffectTextViewOnItemClickListener l) {
        listener = l;
    }

    public static interface EffectTextViewOnItemClickListener {
        void onItemClick(EffectTextHyperlinkEntity entity, int position);
    }

    private EffectTextViewOnItemClickListener listener;

    /**
     * Milliseconds; AnimationSet.setDuration applies it to both the slide and the fade in each
     * set.
     */
    private static final int DURATION = 1000;
    /**
     * Passed to highlight, which builds AbsoluteSizeSpan with dip set to true, so both sizes are
     * in dp.
     */
    private static final int FONT_SIZE = 14;
    private static final int FONT_SIZE_SUB = 12;

    /**
     * Built once in the constructor and reused on every setDataTexts call.
     */
    private AnimationSet mInAnim;

    private AnimationSet mOutAnim;

    public TextViewSwitchAnimatonFlipper(Context context) {
        super(context);

        initUpInAnimation();
        initUpOutAnimation();
    }

    public TextViewSwitchAnimatonFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUpInAnimation();
        initUpOutAnimation();

    }

    public void setInterval(int mills) {
        this.setFlipInterval(mills);
    }

    public void start() {
        startFlipping();
    }

    /**
     * The incoming text starts one full parent height below (y from 1.0 to 0 relative to the
     * parent) while its alpha goes from 0 to 1.
     */
    private void initUpInAnimation() {
        mInAnim = new AnimationSet(true);

        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);

        Animation aAnim = new AlphaAnimation(0f, 1.0f);
        mInAnim.addAnimation(anim);
        mInAnim.addAnimation(aAnim);
        mInAnim.setDuration(DURATION);

    }

    /**
     * The outgoing text moves from 0 to -1.0 parent heights while fading out, so together with the
     * in set the content scrolls upward.
     */
    private void initUpOutAnimation() {
        mOutAnim = new AnimationSet(true);
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        Animation aAnim = new AlphaAnimation(1.0f, 0f);
        mOutAnim.addAnimation(anim);
        mOutAnim.addAnimation(aAnim);
        mOutAnim.setDuration(DURATION);
    }

    /**
     * A null or empty list returns early, leaving the current texts and any running flip
     * untouched.
     */
    public void setDataTexts(
            ArrayList<EffectTextHyperlinkEntity> dataTexts) {
        if (dataTexts == null || dataTexts.isEmpty()) {
            return;
        }

        // 1.先停止.
        stopFlipping();

        // 2.清除动画
        int childCount = getChildCount();
        // Any slide or fade still running is cleared while the views are still attached, before
        // they are removed below.
        for (int idx = 0; idx < childCount; idx++) {
            View childView = getChildAt(idx);
            childView.clearAnimation();
        }

        // 3.移除底部所有.
        removeAllViews();

        // 4.添加新的View
        setInAnimation(mInAnim);
        setOutAnimation(mOutAnim);


        Context ctx = getContext();
        for (int idx = 0; idx < dataTexts.size(); idx++) {
            final EffectTextHyperlinkEntity entity = dataTexts.get(idx);
            // The index is written back into the caller's entity, and the click handler reads it
            // from there.
            entity.setPositon(idx);
            TextView tv = new TextView(ctx);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);
            tv.setLineSpacing(10, 1);
            tv.setGravity(Gravity.LEFT);
            // The styled path runs only when both color lookups return nonzero; otherwise the
            // plain two-line text gets one fixed fallback color.
            if (ResUtil.getColor(ctx, entity.getTitleColor()) != 0 && ResUtil.getColor(ctx, entity.getTitleSubColor()) != 0) {
                // highlight splits at the "\n" joined in here, so the title and subtitle get their
                // own color and size.
                tv.setText(highlight(entity.getTitle() + "\n" + entity.getTileSub(), ResUtil.getColor(ctx, entity.getTitleColor()), ResUtil.getColor(ctx, entity.getTitleSubColor()), FONT_SIZE, FONT_SIZE_SUB));
            } else {
                tv.setText(entity.getTitle() + "\n" + entity.getTileSub());
                tv.setTextColor(ResUtil.getColor(ctx, "ahlib_textcolor04"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read from the entity at click time, so if the same
                        // entity object is passed to a later setDataTexts, the newer index is
                        // reported.
                        listener.onItemClick(entity, entity.getPositon());
                    }
                }
            });
            addView(tv);
        }

        // With exactly one entity, the override below does nothing, so that single text stays
        // still.
        startFlipping();
    }

    @Override
    public void startFlipping() {
        // Fewer than two children means there is nothing to flip to. An already running cycle is
        // not restarted, so repeated calls from start() keep the current timing.
        if (getChildCount() > 1 && !isFlipping()) {
            super.startFlipping();
        }
    }

    /**
     * Example: "Sale\nToday" gives indexOf 4, so the title color and fontSize cover [0,4) and the
     * sub color and subFontSize cover [5,10); the newline itself gets no span. Text with no
     * newline gets only the title color over its whole length, and no size span.
     */
    public SpannableStringBuilder highlight(String text, int titleColor, int subColor, int fontSize, int subFontSize) {

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        int indexOf = text.indexOf("\n");
        if (indexOf == -1) {
            CharacterStyle span_0 = new ForegroundColorSpan(titleColor);
            spannable.setSpan(span_0, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            CharacterStyle span_0 = new ForegroundColorSpan(titleColor);
            CharacterStyle span_1 = new ForegroundColorSpan(subColor);
            spannable.setSpan(span_0, 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span_1, indexOf + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan span_2 = new AbsoluteSizeSpan(fontSize, true);
            AbsoluteSizeSpan span_3 = new AbsoluteSizeSpan(subFontSize, true);
            spannable.setSpan(span_2, 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span_3, indexOf + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannable;
    }
}
