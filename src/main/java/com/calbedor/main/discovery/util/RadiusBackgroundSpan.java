/*
 * ReplacementSpan that widens its text by the radius on each side and paints a rounded rectangle
 * of one colour behind it.
 */
package com.calbedor.main.discovery.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景: draws its text on a background of one colour with rounded corners.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int mColor;
    private final int mRadius;

    public RadiusBackgroundSpan(int color, int radius) {
        mColor = color;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text 40px wide with radius 6 gives 52, which leaves 6px of padding on each
        // side. fm is left unchanged, so the line height stays the same.
        return (int) paint.measureText(text, start, end) + 2 * mRadius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is restored before the text
        // is drawn.
        int textColor = paint.getColor();
        paint.setColor(mColor);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), mRadius, mRadius, paint);
        paint.setColor(textColor);
        // The text starts radius pixels in, which puts it in the middle of the padded width.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
