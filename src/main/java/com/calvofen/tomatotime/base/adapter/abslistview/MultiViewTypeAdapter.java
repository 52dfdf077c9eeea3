/*
 * Shows a mixed list in a ListView: each ItemModel names a view type, the map gives the delegate
 * for that type, and getView asks that delegate for a layout and to fill the row. The rows are a
 * private copy that setData replaces.
 */
package com.calvofen.tomatotime.base.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvofen.tomatotime.base.adapter.ItemModel;
import com.calvofen.tomatotime.base.adapter.MultiViewTypeSupport;
import com.calvofen.tomatotime.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ListView adapter whose rows are drawn by the delegate registered for each row's view type.
 */
public class MultiViewTypeAdapter extends BaseAdapter {

    private final Context mContext;
    private final Map<Integer, MultiViewTypeSupport> mDelegates;
    private final List<ItemModel> mDatas = new ArrayList<>();

    public MultiViewTypeAdapter(Context context, Map<Integer, MultiViewTypeSupport> delegates) {
        mContext = context;
        mDelegates = delegates;
    }

    public void setData(List<ItemModel> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // ListView sizes its recycling from this, so each view type in the data must lie from 0 to
        // the map's size minus one; with types 0 and 1 the map needs exactly two entries.
        return mDelegates.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ItemModel getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemModel item = getItem(position);
        // A view type with no registered delegate yields null here and throws on the next line.
        MultiViewTypeSupport delegate = mDelegates.get(item.getViewType());
        // ListView only offers a convertView of the same view type, so a reused holder already has
        // this delegate's layout.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, delegate.getLayoutId(), position);
        delegate.convert(holder, item.getModel(), position);
        return holder.getConvertView();
    }
}
