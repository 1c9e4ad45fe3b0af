/*
 * Builds the car value-retention card. The constructor inflates the layout, sets the title and
 * fonts, and stores the handle on the root view's tag for initWithHolder. initData hides the card
 * on null input. Otherwise it keeps the response for the button and builds a usage tip from the
 * current car of a hosting UseCarActivity. It then shows the latest retention rate as a percentage
 * with its residual value, and plots each year's residual value. The second value passed to the
 * chart is the starting price (first residual value over its rate), raised to the next multiple of
 * 4.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.ValuationResponse;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UseCarPVUtil;
import com.calbedor.main.discovery.view.chartview.ChartBean;
import com.calbedor.main.discovery.view.chartview.FloatMathUtil;
import com.calbedor.main.discovery.view.chartview.LineChartView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.FontsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ValuationHandle {

    View rootView;
    TextView titleTv;
    TextView dualvalueTv;
    TextView keeprateTv;
    TextView tipTv;
    LineChartView chartView;
    /**
     * Set by initData and read by the button listener at click time for pvindex and the scheme.
     */
    ValuationResponse response;
    /**
     * Parses registration dates as year-month-day. A date that fails to parse falls back to the
     * response description.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ValuationHandle(Context context) {

        rootView = View.inflate(context,R.layout.usecar_car_valuation_layout, null);
        chartView = (LineChartView) rootView.findViewById(R.id.usecar_linechartview);
        titleTv =(TextView) rootView.findViewById(R.id.usecar_card_title_tv);
        titleTv.setText("爱车保值率");
        titleTv.getPaint().setFakeBoldText(true);
        tipTv = (TextView) rootView.findViewById(R.id.usecar_valuation_tips_tv);
        keeprateTv = (TextView) rootView.findViewById(R.id.usecar_keeprate_tv);
        dualvalueTv = (TextView) rootView.findViewById(R.id.usecar_residualvalue_tv);

        dualvalueTv.setTypeface(FontsUtil.getCondensedBoldFont());
        keeprateTv.setTypeface(FontsUtil.getCondensedBoldFont());

        // 单位加粗
        TextView textView = (TextView) rootView.findViewById(R.id.usecar_valuation_unit_tv2);
        textView.getPaint().setFakeBoldText(true);
        TextView textView1 = (TextView) rootView.findViewById(R.id.usecar_valuation_unit_tv1);
        textView1.getPaint().setFakeBoldText(true);
        rootView.findViewById(R.id.usecar_valuation_btn).setOnClickListener(onClickListener);
        // initWithHolder depends on this tag to reuse the handle from a recycled view.
        rootView.setTag(this);
    }

    /**
     * Returns the handle from a recycled view's tag, or a new one when view is null. A tag of the
     * wrong type is caught and replaced by a fresh handle. A null tag casts to null without
     * throwing, so the result is null.
     */
    public static ValuationHandle initWithHolder(View view,Context context){
        ValuationHandle viewholder = null;
        try {
            // 提取holder
            if (view != null) {
                viewholder = (ValuationHandle) view.getTag();
            } else {
                // 新建holder
                viewholder = new ValuationHandle(context);
            }
        } catch (Exception e) {
            viewholder = new ValuationHandle(context);
        }
        return viewholder;
    }

    public View getView(){
        return rootView;
    }

    View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // pv
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("userid#1",""+ UmsAnalytics.getUserId());
            map.put("secondidentity#2",""+response.pvindex);
            UseCarPVUtil.pvClick("usecar_service_page_hedging", map);
            // Concatenation turns a null scheme into the text null instead of throwing.
            SchemaUtil.invokeActivity(view.getContext(),""+response.getScheme());
        }
    };

    public void initData(ValuationResponse valuationResponse){
        if(valuationResponse == null){
            // 隐藏这个子view
            rootView.setVisibility(View.GONE);
        }else{

            rootView.setVisibility(View.VISIBLE);
            // 为后续点击事件拼参
            response = valuationResponse;

            // 获取爱车信息
            Context context = rootView.getContext();
            StringBuilder tipStr = new StringBuilder();
            String text = "";
            // A tip is built only when the card is hosted in UseCarActivity. In any other context,
            // text keeps its initial value.
            if(context != null && context instanceof UseCarActivity){
                try {
                    UseCarActivity useCarActivity = (UseCarActivity) context;
                    MyCarEntity currentMyCarEntity = useCarActivity.currentMyCarEntity;

                    tipStr.append("您的");
                    tipStr.append(currentMyCarEntity.getSeriesname());

                    tipStr.append("已使用");
                    String time = currentMyCarEntity.getRegistertime();
                    Date date = simpleDateFormat.parse(time);

                    // Age in milliseconds since registration. A future date makes gap zero or
                    // negative, and the response description is used instead.
                    long gap = System.currentTimeMillis() - date.getTime();
                    if(gap > 0){
                        // 毫秒数转成年数
                        // 一年按 365*24*60*60*1000 毫秒数计算
                        long year = gap / (365*24*60*60*1000l);
                        // 最小是1年
                        if(year < 1){
                            // A car registered less than a year ago is still shown as 1 year.
                            year = 1;
                        }
                        tipStr.append(year);
                        tipStr.append("年");

                        text = tipStr.toString();

                    }else {
                        // 使用原有的text
                        text = valuationResponse.getDesc();
                    }
                }catch (Exception e){
                    // A null car entity or a date that fails to parse both end up here and use the
                    // description.
                    e.printStackTrace();
                    // 使用原有的text
                    text = valuationResponse.getDesc();
                }
            }
            tipTv.setText(text);

            // getKeeprate must be non-null. An empty list leaves the rate and value texts as they
            // were and plots no points.
            List<ValuationResponse.KeeprateBean> keeprate = valuationResponse.getKeeprate();

            List<ChartBean> chartBeans = new ArrayList<>();

            if (keeprate.size() > 0) {
                // 保值率需要乘以100
                float keeprateValue =  FloatMathUtil.multiplyTo((float) keeprate.get(keeprate.size() - 1).getKeeprate(),100f).floatValue();

                // Example: a last rate of 0.65 is multiplied to 65.0 and shown as that float's
                // text.
                keeprateTv.setText(keeprateValue + "");
                dualvalueTv.setText(keeprate.get(keeprate.size() - 1).getResidualvalue() + "");
            }

            // Fallback starting price when there are no entries. getapproach4Value turns it into
            // 36.
            double originValue = 32;

            if (keeprate.size() > 0) {
                double dual = keeprate.get(0).getResidualvalue();
                double rate = keeprate.get(0).getKeeprate();
                // Residual value divided by retention rate gives the starting price, for example
                // 19.5 / 0.65 = 30.
                originValue = dual / rate;
            }

            // The two values passed to setData: 0, and the starting price raised to a multiple of
            // 4 (30 gives 32).
            int[] plus = new int[]{0, getapproach4Value(originValue, 1)};

            for (int i = 0; i < keeprate.size(); i++) {
                ValuationResponse.KeeprateBean keeprateBean = keeprate.get(i);
                // Each point is labelled with its year plus the 年 suffix and plotted at its
                // residual value.
                ChartBean chartBean = new ChartBean(keeprateBean.getYear() + "年",(float) keeprateBean.getResidualvalue());
                chartBeans.add(chartBean);
            }

            chartView.setData(chartBeans, false, plus);
        }
    }

    /**
     * Truncates value to an int and moves it to a multiple of 4. A positive arrow always moves it
     * up by 1 to 4 (30 gives 32, 32 gives 36). Otherwise it moves down to the multiple at or below
     * it (30 gives 28, 32 stays 32).
     */
    private int getapproach4Value(double value, int arrow) {
        int num = (int) value;
        int left = num % 4;
        if (arrow > 0) {
            return num+4-left;
        } else {
            return num-left;
        }
    }

    /**
     * Returns {min, max} of the residual values, or {0, 1} for an empty list. The first element
     * seeds both bounds. For example, 5, 3, 8 sets min to 3 at the second step and max to 8 at the
     * third, giving {3, 8}.
     */
    public float[] getPlus(List<ValuationResponse.KeeprateBean> data){
        // 取最大最小值
        double min = 0;
        double max = 1;
        for(int i = 0 ; i < data.size();i++){
            double residualvalue= data.get(i).getResidualvalue();
            if(i == 0){
                min = max = residualvalue;
            }else {
                if(residualvalue > max){
                    max = residualvalue;
                }else if(residualvalue < min){
                    min = residualvalue;
                }
            }
        }
        return new float[]{(float)min,(float)max};
    }

}
