/*
 * Feeds a ListView or GridView from one list, inflating or reusing a single row layout through
 * ViewHolder and letting the subclass fill each row in convert. Every change method edits that one
 * list in place and then notifies the view.
 */
package com.calvofen.tomatotime.base.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvofen.tomatotime.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter that binds one layout to every item; subclasses fill each row in
 * convert. A list handed in is kept by reference, so a screen's own mData stays the source.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes a fresh empty one, so no other method checks for null.
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    protected abstract void convert(ViewHolder holder, T t);

    public void setData(List<T> datas) {
        // Passed its own list, clearing it first would empty it before the copy, so both steps are
        // skipped and only a refresh happens. Any other list is copied into the kept list, which
        // also changes the list first given to the constructor.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    public void addData(List<T> datas) {
        // A null argument throws here.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
