package com.calvofen.tomatotime.base.adapter;

/**
 * View types of MultiViewTypeAdapter rows; a ListView needs them to run from 0.
 */
public class ItemViewTypeConstant {
    public static final int VIEW_TYPE_TITLE = 0;
    /**
     * A new type takes the next number and needs its own registered delegate.
     */
    public static final int VIEW_TYPE_COLUMN_DATA = 1;
}
