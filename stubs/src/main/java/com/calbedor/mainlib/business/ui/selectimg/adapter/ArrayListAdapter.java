/* Stand-in for the maker's list adapter base: a BaseAdapter over a list, with the Activity. */
package com.calbedor.mainlib.business.ui.selectimg.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Activity mContext;

    public ArrayListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
