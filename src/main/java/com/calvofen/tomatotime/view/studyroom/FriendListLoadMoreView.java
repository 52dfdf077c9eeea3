/*
 * Supplies the load-more footer for a friend list: one inflated layout whose child views stand for
 * the loading, idle, end and failure states, and the base class chooses which of them to show.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvofen.tomatotime.R;

public class FriendListLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // The root is not attached here; it is returned to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_list_load_more_view, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Each getter looks up its child by id in the holder built on this root layout.
        return holder.getView(R.id.ll_rv_load_more_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.ll_rv_load_more_default);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.ll_rv_load_more_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.ll_rv_load_more_fail);
    }
}
