/*
 * Lays out every adapter item side by side in a horizontal LinearLayout and rebuilds all children
 * whenever the adapter reports a change; there is no scrolling or view reuse.
 */
package com.calvofen.tomatotime.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排开适配器的每一项；数据变化时重新铺一遍
 */
public class HorizontalListView extends LinearLayout {

    private ListAdapter mAdapter;

    /**
     * onChanged rebuilds the whole row; onInvalidated only clears it.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            removeAllViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later changes from rebuilding this view after it
        // is replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    private void fillViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so every item view is created anew on each rebuild.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
