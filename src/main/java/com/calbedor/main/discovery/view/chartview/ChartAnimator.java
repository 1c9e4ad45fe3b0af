package com.calbedor.main.discovery.view.chartview;

import android.animation.ValueAnimator;

/**
 * Drives the line chart's drawing: each animateY runs the listener over a new animation from 0
 * to 1 lasting the given milliseconds.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(listener);
        // Earlier animators are not cancelled: two calls in a row both drive the listener at once.
        animator.start();
    }
}
