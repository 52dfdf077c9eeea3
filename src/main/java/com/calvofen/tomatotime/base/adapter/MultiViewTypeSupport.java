package com.calvofen.tomatotime.base.adapter;

/**
 * Draws the rows of one view type in a MultiViewTypeAdapter.
 */
public interface MultiViewTypeSupport {
    int getLayoutId();

    /**
     * Runs on every bind of a reused row, so it must set every view it touches.
     */
    void convert(ViewHolder holder, Object model, int position);
}
