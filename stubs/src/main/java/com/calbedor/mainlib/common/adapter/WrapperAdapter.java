/*
 * Stand-in for the maker's wrapping adapter: shows the wrapped adapter's rows with extra rows of
 * type T set in at the list positions given by setData (a key past the end of the list is left
 * out); the extra rows are drawn by getViewEx and have their own view types after the wrapped ones.
 */
package com.calbedor.mainlib.common.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class WrapperAdapter<T> extends BaseAdapter {

    private final BaseAdapter adapter;
    private SparseArray<T> data;

    public WrapperAdapter(BaseAdapter adapter, Context context) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public abstract View getViewEx(T entity, View convertView, ViewGroup parent);

    public abstract int getItemViewTypeEx(T entity);

    public abstract int getViewTypeCountEx();

    public void setData(SparseArray<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** The number of extra rows before position, or -1 when position holds an extra row. */
    private int extraBefore(int position) {
        int before = 0;
        int shown = 0;
        int count = adapter.getCount();
        for (int i = 0; data != null && i < data.size(); i++) {
            int key = data.keyAt(i);
            if (key > count + shown) {
                break;
            }
            shown++;
            if (key == position) {
                return -1;
            }
            if (key < position) {
                before++;
            }
        }
        return before;
    }

    private int extraCount() {
        int shown = 0;
        int count = adapter.getCount();
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.keyAt(i) > count + shown) {
                break;
            }
            shown++;
        }
        return shown;
    }

    @Override
    public int getCount() {
        return adapter.getCount() + extraCount();
    }

    @Override
    public Object getItem(int position) {
        int before = extraBefore(position);
        return before < 0 ? data.get(position) : adapter.getItem(position - before);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + getViewTypeCountEx();
    }

    @Override
    public int getItemViewType(int position) {
        int before = extraBefore(position);
        if (before < 0) {
            return adapter.getViewTypeCount() + getItemViewTypeEx(data.get(position));
        }
        return adapter.getItemViewType(position - before);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int before = extraBefore(position);
        if (before < 0) {
            return getViewEx(data.get(position), convertView, parent);
        }
        return adapter.getView(position - before, convertView, parent);
    }
}
