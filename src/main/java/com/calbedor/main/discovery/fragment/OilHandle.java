/*
 * Builds and fills the oil-price card: the constructor inflates usecar_oil_layout, looks up its
 * text views and styles them, and intData later writes one UsecarOilBean into them or hides the
 * card. getView returns the inflated root for a caller to attach.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.UsecarOilBean;
import com.calbedor.mainlib.common.util.FontsUtil;

public class OilHandle {

    View rootView;

    TextView washTv;
    TextView temperatureTv;
    TextView price1tv;
    TextView price2tv;
    TextView title1Tv;
    TextView title2Tv;


    public OilHandle(Context context) {
        rootView = View.inflate(context, R.layout.usecar_oil_layout, null);
        washTv = (TextView) rootView.findViewById(R.id.usecar_oil_wash_tv);
        temperatureTv = (TextView) rootView.findViewById(R.id.usecar_oil_temperature_tv);
        price1tv = (TextView) rootView.findViewById(R.id.usecar_oil_price1_tv);
        price2tv = (TextView) rootView.findViewById(R.id.usecar_oil_price2_tv);
        title1Tv = (TextView) rootView.findViewById(R.id.usecar_oil_price1_title_tv);
        title2Tv = (TextView) rootView.findViewById(R.id.usecar_oil_price2_title_tv);

        // Wash index, temperature and both unit labels get fake bold on their paint, while the two
        // price numbers use the condensed bold typeface instead.
        washTv.getPaint().setFakeBoldText(true);
        temperatureTv.getPaint().setFakeBoldText(true);
        price1tv.setTypeface(FontsUtil.getCondensedBoldFont());
        price2tv.setTypeface(FontsUtil.getCondensedBoldFont());
        // The unit labels are only styled here and never updated, so they are not kept as fields.
        TextView tvUnit2 = (TextView)rootView.findViewById(R.id.usecar_oil_unit_tv2);
        tvUnit2.getPaint().setFakeBoldText(true);
        TextView tvUnit1 = (TextView) rootView.findViewById(R.id.usecar_oil_unit_tv1);
        tvUnit1.getPaint().setFakeBoldText(true);
    }

    public View getView() {
        return rootView;
    }

    public void intData(UsecarOilBean oilBean){
        // A null bean hides the whole card with GONE so it takes no space; a non-null bean makes
        // it visible again, which matters when the handle is reused.
        if (oilBean == null){
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            // Titles are fixed strings: the second row always shows 95# with getP95 and the first
            // row 92# with getP92.
            title2Tv.setText("油价"+"95#");
            price2tv.setText(oilBean.getP95());
            title1Tv.setText("油价"+"92#");
            price1tv.setText(oilBean.getP92());
            washTv.setText(oilBean.getWashindex());
            temperatureTv.setText(oilBean.getTemperature());
        }
    }

}
