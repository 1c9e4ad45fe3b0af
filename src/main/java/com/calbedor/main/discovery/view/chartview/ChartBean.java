/*
 * Holds one chart point: the value and x-axis label come from the constructor, and LineChartView's
 * setData later writes its pixel x and y.
 */
package com.calbedor.main.discovery.view.chartview;

public class ChartBean {
    public float x ; //坐标中的x方向值
    public float y ; //坐标中的y方向值
    public float value ; //实际数值
    public String xTag = "";
    public float mecsureX;

    public ChartBean(String xTag, float value){
        this.value = value;
        this.xTag = xTag;
    }

    @Override
    public String toString() {
        return "ChartBean{" +
                "value=" + value +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
