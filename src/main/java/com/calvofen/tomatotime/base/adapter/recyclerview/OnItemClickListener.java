/*
 * Callbacks for a row tap and a long-press, each given the parent, the row view, the bound item
 * and its position.
 */
package com.calvofen.tomatotime.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>
{
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
