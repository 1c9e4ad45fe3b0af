/*
 * Wraps another BaseAdapter and forwards count, items, ids and views to it. The exception is
 * positions listed in mNoCachedData, which get view types beyond the wrapped adapter's range and
 * are built by the subclass's onCreateNoCachedView. Because those types differ from every wrapped
 * type, the list widget never hands a wrapped row's view to them or the reverse. A change reported
 * by the wrapped adapter is passed on as this adapter's own.
 */
package com.calbedor.main.discovery.adapter;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 包装 BaseAdapter，指定位置的 View 使用独立的类型，避免被复用
 */
public abstract class ViewNoCachedAdapter extends BaseAdapter {
    private BaseAdapter mBaseAdapter;
    private int mMaxViewTypeNoCachedCount;
    protected SparseIntArray mNoCachedData;
    public ViewNoCachedAdapter(BaseAdapter baseAdapter, int maxViewTypeNoCachedCount) {
        mBaseAdapter = baseAdapter;
        // Values below 1 become 1, so at least one extra view type always exists.
        mMaxViewTypeNoCachedCount = maxViewTypeNoCachedCount < 1 ? 1 : maxViewTypeNoCachedCount;
        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                super.onChanged();
            }
        });
    }

    /**
     * The array's values are positions and its keys are not looked at. Setting it does not notify
     * observers.
     */
    public void setData(SparseIntArray data) {
        mNoCachedData = data;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBaseAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mBaseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mBaseAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return isNoCachedView(position) ? onCreateNoCachedView(position, convertView, parent) : mBaseAdapter.getView(position, convertView, parent);
    }

    public boolean isNoCachedView(int position) {
        return mNoCachedData != null && mNoCachedData.indexOfValue(position) >= 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mNoCachedData != null) {
            int index = mNoCachedData.indexOfValue(position);
            if (index >= 0) {
                // Each listed position takes the wrapped type count plus its index, and indexes
                // past the limit share the last type. With 3 wrapped types, a limit of 2 and
                // positions at indexes 0, 1 and 2, the types are 3, 4 and 4.
                if (index > mMaxViewTypeNoCachedCount - 1) {
                    index = mMaxViewTypeNoCachedCount - 1;
                }
                return mBaseAdapter.getViewTypeCount() + index;
            }
        }
        return mBaseAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + mMaxViewTypeNoCachedCount;
    }

    protected abstract View onCreateNoCachedView(int position, View convertView, ViewGroup parent);
}
