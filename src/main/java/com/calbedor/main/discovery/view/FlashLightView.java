/*
 * Draws an animated effect in one of two modes. In flash mode, two white bands slant across the
 * view from its top-left corner. In snow mode, it keeps ten points whose y values move down as the
 * animator runs. onLayout derives the start offsets and travel from the measured size, and
 * animateMove builds and starts a ValueAnimator. Its update listener writes progressb1, progressb2
 * or the point positions and calls postInvalidate, and onDraw paints from those fields. The end
 * listener restarts the animator, window visibility changes cancel it, and window focus decides
 * whether flash mode loops.
 */
package com.calbedor.main.discovery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;

import java.util.Random;

/**
 * 探车-闪光灯闪过规律
 */
public class FlashLightView extends View {


    /**
     * Chooses the branch in onDraw, animateMove and both listeners. Any other value draws nothing
     * and leaves target at its previous value.
     */
    int mode = 1;

    final int MODE_FLASHLIGHT = 1;
    final int MODE_SNOW = 2;

    Path areaPath1;
    Path areaPath2;
    ValueAnimator animator;
    int duration = 2000;

    Paint lineP1 = new Paint();
    Paint lineP2 = new Paint();

    /**
     * Left-edge y of each band at progress 0. Negative values start the bands above the view, and
     * onLayout replaces both using the height.
     */
    float baseY1 = -400;
    float baseY2 = -880;
    /**
     * Band edges run along y = p + slope·x, so each pixel to the right rises 4.7 pixels. Every
     * conversion between a y offset and an x offset in this class uses it.
     */
    final float slope = -4.7f;

    /**
     * Current left-edge y of each band, written by the update listener and read by onDraw.
     */
    float progressb1;
    float progressb2;
    /**
     * Widths of the two bands along the top edge; init replaces these with 30 dp and 6 dp.
     */
    float offsetX1 = 10;
    float offsetX2 = 25;
    Bitmap[] icons;
    float width = 0;
    Paint snowP = new Paint();

    /**
     * Created lazily by onDraw in snow mode and set back to null when a cycle reaches target, so
     * the next draw places a fresh set.
     */
    DrawPoint[] points;

    /**
     * Snow travel distance: the height times pixHeight, set in onLayout.
     */
    int totalHeight;
    float height = 0;
    Random random = new Random();


    float  pixHeight = 2;//高度的倍数 , 总距离等于高度乘以pixHeight

    float target = 1;//终点值

    boolean isFocus = true;//是否显示在前面

    public FlashLightView(Context context) {
        super(context);
        mode = MODE_FLASHLIGHT;
        init();
    }

    public FlashLightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashLightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlashLightView, defStyleAttr, 0);
        mode = typedArray.getInt(0, MODE_FLASHLIGHT);
        // Index 1 only seeds baseY2; onLayout overwrites it once the view is measured.
        baseY2 = typedArray.getInt(1, 0);
        duration = typedArray.getInt(2, duration);
        init();
    }

    /**
     * Changes only the field. A running animator keeps its target, while both listeners switch on
     * the new mode from their next callback.
     */
    public void setMode(int mode) {
        this.mode = mode;

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // With a height of 470 px and pixHeight 2, snow travels 940 px.
        totalHeight = (int) (height * pixHeight);
        // For height 470: 470 / -4.7 * 2 = -200, less 10 dp, so band one starts above the top.
        // Band two then sits two band-one widths (offsetX1 twice) higher.
        baseY1 = height / slope * 2 - ScreenUtils.dpToPx(getContext(), 10);
        baseY2 = baseY1 - offsetX1 * 2;
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        areaPath1 = new Path();
        areaPath2 = new Path();
        // These dp values replace the field initialisers before the first layout runs.
        offsetX1 = ScreenUtils.dpToPx(getContext(), 30);
        offsetX2 = ScreenUtils.dpToPx(getContext(), 6);
        lineP1.setColor(Color.WHITE);
        lineP2.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mode) {
            case MODE_FLASHLIGHT:
                drawFlashLightPath(areaPath1, progressb1, offsetX1, canvas, lineP1);
                drawFlashLightPath(areaPath2, progressb2, offsetX2, canvas, lineP2);
                break;
            case MODE_SNOW:
                if (icons == null) {
                    icons = new Bitmap[0];
                }
                //下雪
                if (points == null) {
                    // Points 0 to 6 start evenly above the top, totalHeight/7 apart; points 7 to 9
                    // start at a random depth within one height. For totalHeight 940 the step is
                    // 134, so point 3 starts at -(134*3) - 20 = -422.
                    points = new DrawPoint[10];
                    // The width must exceed 20 px and the height must be positive, because
                    // Random.nextInt rejects a bound of zero or less.
                    int totalWidth = (int) width - 20;
                    int offsetX = 10;
                    for (int i = 0; i < points.length; i++) {
                        int y = (i > 6 ? random.nextInt((int) height) : totalHeight / 7 * i) * -1 - 20;
                        points[i] = new DrawPoint(random.nextInt(totalWidth) + offsetX, y);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a four-sided strip between two parallel edges, cut off by the left and top borders.
     * For progress 470 and offsetX 30, the corners are (0,470), (100,0), (130,0) and (0,611). A
     * negative progress puts the corners left of and above the canvas, so only part of the band,
     * or none, is visible.
     */
    private void drawFlashLightPath(Path areaPath, float progress, float offsetX, Canvas canvas, Paint paint) {
        areaPath.reset();
        areaPath.moveTo(0, progress);
        areaPath.lineTo(-progress / slope, 0);
        areaPath.lineTo(-progress / slope + offsetX, 0);
        areaPath.lineTo(0, 0 - (-progress / slope + offsetX) * slope);
        canvas.drawPath(areaPath, paint);
    }

    public void animateMove() {
        // Does nothing until layout has measured a size, nor once the view has left a visible
        // window (onWindowVisibilityChanged only stops an animation that already runs). A second
        // call is ignored while the animator runs or waits on a start delay.
        if (height == 0 || width == 0 || getWindowVisibility() != VISIBLE) return;
        if (animator != null && (animator.isRunning() || animator.getStartDelay()>0)) return;
        switch (mode) {
            case MODE_FLASHLIGHT:
                // Works out to width + 9.4·(offsetX1 + offsetX2 − baseY2). For example, width
                // 1000, baseY2 −260, offsetX1 90 and offsetX2 18 give 1000 + 368·9.4 = 4459.2.
                target = width - (0 - baseY2 + offsetX2 + offsetX1) * slope * 2;
                // Horizontal gradient that is faint white at both sides and full white at 40% of
                // the width, clamped past the ends. Each paint gets its own shader object.
                Shader mShader = new LinearGradient(0, 0, width, 0,
                        new int[]{0x11ffffff, 0xffffffff, 0x11ffffff},
                        new float[]{0, 0.4f, 1}, Shader.TileMode.CLAMP);
                lineP1.setShader(mShader);
                mShader = new LinearGradient(0, 0, width, 0,
                        new int[]{0x11ffffff, 0xffffffff, 0x11ffffff},
                        new float[]{0, 0.4f, 1}, Shader.TileMode.CLAMP);
                lineP2.setShader(mShader);
                break;
            case MODE_SNOW:
                target = totalHeight;
                break;
        }
        // Runs linearly from 0 to target over duration milliseconds.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() calls this too; a cancelled flash or snow stays stopped.
                if (cancelled) return;
                switch (mode) {
                    case MODE_FLASHLIGHT:
                        if (isFocus) {
                            // A focused window replays the same animator after 50 ms, and the
                            // non-zero delay makes animateMove treat it as busy during the wait.
                            // When unfocused, the delay is reset to 0 and the animation stops, so
                            // a later animateMove can build a new one.
                            animator.setStartDelay(50);
                            animator.start();
                        } else {
                            animator.setStartDelay(0);
                        }

                        break;
                    case MODE_SNOW:
                        // Snow restarts at once; onDraw rebuilds the points that the last update
                        // cleared.
                        animator.start();
                        break;
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                switch (mode) {
                    case MODE_FLASHLIGHT:
                        // The final frame equals target and puts both bands back at their base
                        // offsets.
                        if (progress != target) {
                            progressb1 = baseY1 + progress;
                            // Band two lags by target²/progress². With target 1000, progress 500
                            // gives 500 − 4 = 496 and progress 100 gives 100 − 100 = 0, so band
                            // two barely moves early and catches up near the end.
                            progress = progress - target * target / progress / progress;
                            progressb2 = baseY2 + progress;
                        } else {
                            progressb1 = baseY1;
                            progressb2 = baseY2;
                        }
                        break;
                    case MODE_SNOW:
                        if (points != null) {
                            if (progress != target) {
                                for (int i = 0; i < points.length; i++) {
                                    // Each point moves by progress from its own startY; x stays
                                    // fixed.
                                    points[i].y = points[i].startY + progress;
                                }
                            } else {
                                // Clearing the points at target makes onDraw build a new set for
                                // the next cycle.
                                points = null;
                            }
                        } else {
                            // With no points there is nothing to move, so no redraw is posted for
                            // this frame.
                            return;
                        }
                        break;
                }
                // postInvalidate may be called from any thread; the next onDraw reads the fields
                // written above.
                postInvalidate();
            }
        });
        animator.start();

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if ((visibility == INVISIBLE || visibility == GONE) && animator != null) {
            // The cancel stops the animation for good (onAnimationEnd does not restart a cancelled
            // one); clearing the start delay lets animateMove start a new one once the window is
            // visible again.
            animator.setStartDelay(0);
            animator.cancel();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Read only by the end listener in flash mode, to decide whether to loop.
        this.isFocus = hasWindowFocus;

    }

    /**
     * One snow point: y is its current position and startY is where it began. The one-argument
     * constructor sets only base.
     */
    private static class DrawPoint {
        float x;
        float y;
        float startY;
        float base;

        public DrawPoint(float x, float startY) {
            this.x = x;
            this.startY = startY;
        }

        public DrawPoint(float base) {
            this.base = base;
        }
    }

}
