/*
 * Stand-in for the maker's base fragment: a support Fragment with the page-view calls of the
 * framework (label and parameters kept, nothing counted), the flag that says the fragment lives
 * in a ViewPager, its error layout and the skin-change call (nothing to change).
 */
package com.calbedor.mainlib.common.view;

import android.support.v4.app.Fragment;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class BaseFragment extends Fragment {

    protected boolean openThread = true;
    protected UmsParams mPvParams;
    protected AHErrorLayout mErrorLayout;
    private String pvLabel;
    private boolean isExistViewPage;

    public void setPvLabel(String label) {
        pvLabel = label;
    }

    public void beginPv(UmsParams params) {
    }

    public void endPv() {
    }

    public void endCurrentDataBeginPv(UmsParams params) {
        endPv();
        beginPv(params);
    }

    public void addPvForMenuVisible(UmsParams params) {
    }

    /** The fragment is the page shown (its menu is visible). */
    public boolean isMenuVisable() {
        return isMenuVisible();
    }

    public void onSkinChangedFragment() {
    }

    public void setIsExistViewPage(boolean existViewPage) {
        isExistViewPage = existViewPage;
    }
}
