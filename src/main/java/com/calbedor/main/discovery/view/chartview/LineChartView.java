/*
 * Draws a line chart with dashed y-axis grid lines and labels, a gradient fill under the line, and
 * a dot with a value caption at each point. setData turns a list of ChartBean values and an int
 * {min, max} range into y-axis label strings and pixel positions. It stores those positions back
 * into the beans, then invalidates and calls initAnimate. onDraw reads these shared fields in
 * order: grid, area and line, points with captions, then the bottom line. When animating,
 * ChartAnimator callbacks advance progressIndex and the moving head (progressX, progressY) one
 * segment at a time, and drawing stops at progressIndex.
 */
package com.calbedor.main.discovery.view.chartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.commontools.android.ScreenUtils;

import java.util.List;

public class LineChartView extends View {
    private int defalutY = 5; //y轴被分为defalutY-1份
    private int defalutX = 5; //x轴上的点数，由数据个数决定

    int offsetY = 33, offsetX = 38; //向上偏移,相对坐标0,就是x轴位于组件内容上方一个偏移量

    int spaceX = 50; //x间隔距离
    int spaceY = 50; //y间隔距离

    /**
     * Kept in raw pixels, unlike the dp-scaled offsets. setData subtracts it when computing bean
     * y, and every draw call adds it back together with offsetY.
     */
    int plusSpace = 30; //额外间距
    int markOffsetX = 0; //标志偏移量
    int markOffsetY = 0; //标志偏移量

    int bottomTabOffset = 0;  //底部tab的偏移值，用于纠正

    /**
     * Set to 6dp in init and added to every bean x, so the first point and the area's left edge
     * start at offsetX plus this.
     */
    int xOffset = 0; //偏移，用于控制实际开始位置

    float priceTagOffsetY = 0;
    float priceTagOffsetX = 8;

    float priceHeight = 0;
    int textSize = 0;

    int priceColor = 0xff3C78FF;//曲线颜色

    float paintWidth = 1;

    List<ChartBean> chartBeans;

    //content width and height
    int width = 0;
    int height = 0;

    /**
     * Outer dot radius in pixels. The line stroke is half of it and the end line a quarter, both
     * by integer division.
     */
    int pointWith = 4;

    /**
     * Y-axis labels from top to bottom, one per grid row; null until setData runs, which
     * drawBackGround checks.
     */
    String[] uniteLines = null;

    Paint bgP = new Paint();
    Paint lineP = new Paint();
    Paint pointP = new Paint();
    Paint endlineP = new Paint();
    Paint areaP = new Paint();
    Paint bottomTabP = new Paint();
    Paint priceTaginnerP = new Paint();
    Path mPath;
    Path areaPath;

    ChartAnimator animator;
    boolean isNeeAnimate = true;

    /**
     * While animating, beans before progressIndex are fully drawn and the line runs on to
     * (progressX, progressY). Those two values already include plusSpace and offsetY.
     */
    int progressIndex;
    float progressX;
    float progressY;



    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(){

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Chart size comes from the screen, not from layout. onMeasure and onLayout only call
        // super, so the view's own bounds don't move anything drawn.
        width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPxInt(getContext(),40);

        height = ScreenUtils.dpToPxInt(getContext(),160);

        pointWith = ScreenUtils.dpToPxInt(getContext(),4);
        offsetY = ScreenUtils.dpToPxInt(getContext(),17);

        offsetX = ScreenUtils.dpToPxInt(getContext(),50);

        bgP.setColor(0xffEBEEF5);
        paintWidth = ScreenUtils.dpToPx(getContext(),1);
        bgP.setStyle(Paint.Style.STROKE);
        bgP.setStrokeWidth(paintWidth);
        PathEffect pathEffect = new DashPathEffect(new float[] { 5, 5 }, 0);
        bgP.setPathEffect(pathEffect);

        textSize = ScreenUtils.sp2px(getContext(),10);

        lineP.setColor(priceColor);
        lineP.setStrokeWidth(pointWith/2);
        lineP.setStyle(Paint.Style.STROKE);
        lineP.setAntiAlias(true);

        priceHeight = ScreenUtils.dpToPx(getContext(),15);

        bottomTabOffset = ScreenUtils.sp2px(getContext(), 10);

        xOffset = ScreenUtils.dpToPxInt(getContext(),6);

        mPath = new Path();
        areaPath = new Path();

        bottomTabP.setColor(0xff7E8DA6);
        bottomTabP.setTextSize(textSize);

        bottomTabP.setAntiAlias(true);

        pointP.setColor(priceColor);
        pointP.setStrokeWidth(pointWith);

        pointP.setAntiAlias(true);

        pointP.setTextSize(textSize);

        endlineP.setColor(0xffEBEEF5);
        endlineP.setStrokeWidth(pointWith/4);

        bgP.setStyle(Paint.Style.STROKE);

        priceTaginnerP.setAntiAlias(true);
        priceTaginnerP.setColor(0xFFFFFFFF);

        areaP.setStrokeWidth(paintWidth);
        areaP.setStyle(Paint.Style.FILL);

        int hex1 = 0x803C78FF;
        int hex2 = 0x80FFFFFF;
        int hex3 = 0xA1FFFFFF;

        // The gradient spans y 0 to height in view coordinates, with stops at 0, 0.8 and 1, so
        // fill colour depends on absolute position, not on the area's top.
        Shader mShader=new LinearGradient(0,0, 0,height, new int[]{hex1,hex2,hex3}, new float[]{0,.8f,1}, Shader.TileMode.CLAMP);
        areaP.setShader(mShader);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        drawBackGround(canvas);

        // After setData with an empty list, the grid and labels still draw; only the series is
        // skipped.
        if(chartBeans == null|| chartBeans.isEmpty()){
            return;
        }

        drawPath(canvas);
        drawPoint(canvas);
        drawEndLine(canvas);



    }

    private void drawBackGround(Canvas canvas) {
        //no scale lines before data is set
        if (uniteLines == null) {
            return;
        }
        // Every label but the last gets a dashed line; the last row's line is drawn solid by
        // drawEndLine. offsetX/4*3 divides first, so with offsetX 150 the line starts at 111.
        for (int i = 0 ; i < uniteLines.length  - 1 ; i++){
            canvas.drawLine(offsetX/4*3, spaceY * i + offsetY + plusSpace,
                    width - offsetX/3,
                    spaceY * i + offsetY + plusSpace, bgP);

            canvas.drawText(uniteLines[i], 0,spaceY * i + offsetY + textSize/3 + plusSpace, bottomTabP);
        }


        //draw the end unit text
        canvas.drawText(uniteLines[uniteLines.length  - 1], 0,
                (uniteLines.length  - 1) * spaceY + offsetY + textSize/3 + plusSpace, bottomTabP);
    }

    /**
     * uniteLines has defalutY entries, so both ends share one y and the line is horizontal. It
     * relies on setData having filled uniteLines, which onDraw's chartBeans check ensures when
     * data arrives through setData.
     */
    private void drawEndLine(Canvas canvas) {
        canvas.drawLine(offsetX/4*3,
                (uniteLines.length  - 1) * spaceY + offsetY + plusSpace,
                width - offsetX/3,
                (defalutY  - 1) * spaceY + offsetY + plusSpace ,
                endlineP);
    }


    /**
     * plus holds {min, max}, for example from getPlus. With defalutY 5, min 10, max 30: differ 20,
     * step 5.00, labels top to bottom 30, 25, 20, 15, 10. Needs max != min, or unit divides by
     * zero; a single bean sits at the start of the x axis.
     */
    public void setData(List<ChartBean> chartBeans, boolean isNeeAnimate, int []plus) {

        // A null list leaves the previous data, labels and drawing untouched, and triggers no
        // invalidate.
        if(chartBeans == null ){
            return;
        }

        this.isNeeAnimate = isNeeAnimate;

        //calculate position
        this.chartBeans = chartBeans;

        defalutX = chartBeans.size();

        // For width 1000, offsetX 150 and 5 beans, spaceX is 700/4 = 175. Math.max keeps a single
        // bean or an empty list from dividing by zero.
        spaceX = (width - 2 * offsetX) / Math.max(1, defalutX - 1);
        spaceY = (height - 2 * offsetY - plusSpace) /( defalutY - 1);

        //set y value

        float differ = FloatMathUtil.subtractTo(plus[1], plus[0]).floatValue();
        float differUnit = FloatMathUtil.divideTo(differ, defalutY - 1).floatValue();
        int values[] = new int[defalutY] ;
        for (int i = 0 ; i < defalutY; i++){
            float multiValue = FloatMathUtil.multiplyTo(differUnit,i).floatValue();
            // The int cast truncates labels: min 0 and max 10 give differUnit 2.50 and labels 10,
            // 7, 5, 2, 0. Bean positions still use the exact range.
            values[defalutY - 1 - i] = (int)FloatMathUtil.plusTo(plus[0], multiValue).floatValue();
        }

        uniteLines = formateUniteStrings(values);//convert to strings with format

        float unit =  (height - 2 * offsetY - plusSpace ) / differ;

        for ( int i = 0 ; i < this.chartBeans.size() ; i++){
            ChartBean chartBean = this.chartBeans.get(i);
            // Stored y excludes offsetY + plusSpace, which draw calls add back. plus[0] then lands
            // at height - offsetY, on the end line up to spaceY's integer rounding. plus[1] lands
            // at offsetY + plusSpace, the top grid line.
            chartBean.y = height - (chartBean.value - plus[0]) * unit - plusSpace - offsetY * 2;

            chartBean.x = offsetX  + spaceX * i + xOffset;

        }

        invalidate();

        initAnimate();
    }

    /**
     * Needs one or more beans; with none, the progress fields keep their old values.
     */
    public void initAnimate() {
        if(chartBeans != null && chartBeans.size() >= 1){
            if(isNeeAnimate){
                // Bean 0 counts as drawn and the head starts on it; the listener then moves the
                // head toward bean 1.
                progressIndex = 1;
                progressX = chartBeans.get(0).x;
                progressY = chartBeans.get(0).y + plusSpace + offsetY;

                animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        float prgoress = (float) animation.getAnimatedValue();

                        // Each update moves the head linearly from bean progressIndex-1 toward
                        // bean progressIndex. With one bean, or once the last bean is reached, the
                        // update only redraws.
                        if(chartBeans.size() > 1 && progressIndex < chartBeans.size()){
                            ChartBean prcFrom = chartBeans.get(progressIndex - 1);
                            ChartBean prcTo = chartBeans.get(progressIndex);
                            progressX = prcFrom.x  + (prcTo.x - prcFrom.x) * prgoress;
                            progressY = plusSpace + offsetY + prcFrom.y  + (prcTo.y - prcFrom.y) * prgoress;

                            // The chain advances only when an update reports exactly 1; it then
                            // moves to the next segment and starts a fresh animateY(500) run.
                            if(prgoress == 1){
                                progressIndex++;
                                animator.animateY(500);
                            }
                        }

                        postInvalidate();
                    }
                });


                animator.animateY(500);
            }else{
                // Without animation the head sits on the last bean, so drawPath's final lineTo
                // adds no visible segment.
                progressIndex = chartBeans.size() - 1; // set max;
                progressX =    chartBeans.get(progressIndex).x;
                progressY = chartBeans.get(progressIndex).y + plusSpace + offsetY;
            }
        }
    }

    private void drawPath(Canvas canvas) {

        if(chartBeans == null){
            return;
        }
        mPath.reset();
        areaPath.reset();
        // The area starts on the baseline height - offsetY below the first point, follows the
        // points, then drops back down at progressX. Filling closes the shape along that baseline.
        areaPath.moveTo(offsetX + xOffset , height - offsetY);
        for (int i = 0 ; i < chartBeans.size() ; i++){
            if(isNeeAnimate && i >=  progressIndex){
                break;
            }
            ChartBean chartBean = this.chartBeans.get(i);
            if(i != 0){
                mPath.lineTo(chartBean.x, chartBean.y + offsetY + plusSpace );
            }else{
                mPath.moveTo(chartBean.x, chartBean.y + offsetY + plusSpace  );
            }

            areaPath.lineTo(chartBean.x, chartBean.y + offsetY + plusSpace);
        }

        mPath.lineTo(progressX, progressY );
        areaPath.lineTo(progressX, progressY);
        areaPath.lineTo(progressX,height - offsetY);
        canvas.drawPath(areaPath,areaP);
        canvas.drawPath(mPath, lineP);
    }

    private void drawPoint(Canvas canvas) {

        for ( int i = 0 ; i < chartBeans.size() ; i++){
            if(isNeeAnimate && i >= progressIndex){
                break;
            }

           ChartBean chartBean = this.chartBeans.get(i);

           // The caption uses float's string form, so 12 shows as 12.0万 and 12.5 as 12.5万.
           String txt = chartBean.value + "万";
            float txtLength = pointP.measureText(txt);

            // X tags share the baseline y = height and are shifted left by a fixed 10sp, not by
            // their measured width.
            canvas.drawText(chartBean.xTag ,chartBean.x - bottomTabOffset, height, bottomTabP);

            // The caption is centred on x by half its measured width, with its baseline plusSpace
            // - textSize/2 above the dot's centre.
            canvas.drawText(txt, chartBean.x - txtLength/2  + 1, chartBean.y + textSize/2 + offsetY, pointP);

           RectF rectF = new RectF(chartBean.x - pointWith,
                                    chartBean.y - pointWith + plusSpace +  offsetY,
                                    chartBean.x + pointWith,
                                    chartBean.y + pointWith +  plusSpace + offsetY);
            // A full 360° sweep with pointP's default fill style gives a solid disc in the line
            // colour. The white disc drawn next at half radius turns it into a ring.
            canvas.drawArc(rectF, 360,  360, false,pointP);


            RectF rectFInner = new RectF(chartBean.x - pointWith/2,
                    chartBean.y - pointWith/2 + plusSpace + offsetY,
                    chartBean.x + pointWith/2,
                    chartBean.y + pointWith/2 + plusSpace + offsetY);

           canvas.drawArc(rectFInner, 360,  360, false,priceTaginnerP);
        }
    }

    public float[] getPlus(){//min and max of the current values
        if(chartBeans == null){
            return null;
        }

        // These defaults are returned only for an empty list, as {0, 1}; otherwise bean 0 seeds
        // both.
        float max = 1;
        float min = 0;
        for (int i = 0; i < chartBeans.size(); i++) {
            ChartBean bean = chartBeans.get(i);
            if(i == 0){
                min = max = bean.value;
            }else{
                if(bean.value > max){
                    max = bean.value;
                }else if(bean.value < min){
                    min = bean.value;
                }
            }
        }
        // Values 3, 8, 1 give {1.0, 8.0}. setData takes an int[], so these floats must be
        // converted before being passed to it.
        return new float[]{min, max};
    }


    /**
     * Left-pads each label with tabs by how many fewer digits it has than the largest value: one
     * fewer gets two tabs, two fewer three, three or more four. Every label ends in 万, so for 120
     * and 5 the 5 becomes three tabs then 5万.
     */
    public String[] formateUniteStrings(int ints[]){
        // Starts at 0, so with only negative values maxlength is 1; a minus sign counts toward
        // numlength.
        int max = 0;
        for (int i = 0; i < ints.length; i++) {
            if(max < ints[i]){
                max = ints[i];
            }
        }

        int maxlength = String.valueOf(max).length();
        String[] values = new String[ints.length];
        for (int i = 0; i < ints.length; i++) {
            String suff="";
            int numlength = String.valueOf(ints[i]).length();

            if((maxlength - numlength) > 2){
                suff="\t\t\t\t";
            } else if((maxlength - numlength) > 1){
                suff="\t\t\t";
            }else if((maxlength - numlength) > 0){
                suff="\t\t";
            }

            values[i] = suff + ints[i]+"万";
        }
        return values;
    }
}
