package com.calvofen.tomatotime.base.adapter;

/**
 * One row of a MultiViewTypeAdapter: the row's data and the view type that draws it.
 */
public class ItemModel {
    /**
     * Passed as is to the delegate registered for viewType, which casts it to what its layout
     * expects.
     */
    private final Object model;
    private final int viewType;

    public ItemModel(Object model, int viewType) {
        this.model = model;
        this.viewType = viewType;
    }

    public Object getModel() {
        return model;
    }

    public int getViewType() {
        return viewType;
    }
}
