/*
 * Stand-in for the advert SDK's exposure-counting adapter: it shows the wrapped adapter as it is
 * and keeps the ads and the tag it is given; nothing is counted.
 */
package com.calbedor.advertsdk.common.adapter;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;

public class AdvertVisFuncAdapter extends BaseAdapter {

    private final BaseAdapter adapter;
    private String tag;
    private SparseArray<AdvertItemBean> data;

    public AdvertVisFuncAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setVisibleStatisticsTag(String tag) {
        this.tag = tag;
    }

    public void setData(SparseArray<AdvertItemBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
