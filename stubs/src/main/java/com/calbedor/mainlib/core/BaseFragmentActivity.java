/*
 * Stand-in for the maker's base screen: a support FragmentActivity whose window background is
 * getRootViewBackgroundColor() (white). It keeps the switches that subclasses set before onCreate
 * (default animation, pad adaptation); a phone build does nothing with them. The page-view calls
 * of the framework keep their label and parameters and count nothing.
 */
package com.calbedor.mainlib.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class BaseFragmentActivity extends FragmentActivity {

    protected boolean defaultAnimationEnable = true;
    protected boolean mEnablePadAdapt = true;
    protected UmsParams mBaseParams;
    private String pvLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getRootViewBackgroundColor()));
    }

    protected int getRootViewBackgroundColor() {
        return Color.WHITE;
    }

    public void setPvLabel(String label) {
        pvLabel = label;
    }

    public void endCurrentDataBeginPv(UmsParams params) {
        mBaseParams = params;
    }
}
