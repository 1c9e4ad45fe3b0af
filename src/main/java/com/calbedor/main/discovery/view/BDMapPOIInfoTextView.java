/*
 * Shows a title, a description and a navigate label in a layout inflated into this LinearLayout,
 * with a split line beside the navigate label. The attrs constructor inflates the layout and keeps
 * references to the child views. setTitle and setDescription write to those views, getNavigate
 * hands the navigate label to callers, and setNavigateGone hides it.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.R;

/**
 * 百度POI信息拼接显示
 */
public class BDMapPOIInfoTextView extends LinearLayout {
    private TextView mTitle;
    private TextView mDescription;
    private TextView mNavigate;
    private View line;

    public BDMapPOIInfoTextView(Context context) {
        super(context);
    }

    public BDMapPOIInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true makes the inflated views children of this view, so
        // findViewById on the result finds them.
        View RootView = LayoutInflater.from(context).inflate(R.layout.baidu_map_poiinfo_layout, this, true);
        mTitle = (TextView) RootView.findViewById(R.id.baidu_map_poiinfo_title);
        mDescription = (TextView) RootView.findViewById(R.id.baidu_map_poiinfo_description);
        mNavigate = (TextView) RootView.findViewById(R.id.baidu_map_poiinfo_navigate);
        line = RootView.findViewById(R.id.baidu_map_poiinfo_split_line);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setDescription(CharSequence description) {
        mDescription.setText(description);
    }

    public TextView getNavigate() {
        return mNavigate;
    }

    /**
     * GONE rather than INVISIBLE, so the label and its line give up their space together.
     */
    public void setNavigateGone() {
        mNavigate.setVisibility(GONE);
        line.setVisibility(GONE);
    }
}
