/*
 * Supplies the title-row layout and fills its tv_title text from a TitleModel's title.
 */
package com.calvofen.tomatotime.delegates;

import android.content.Context;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.adapter.MultiViewTypeSupport;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.model.TitleModel;

/**
 * Draws a group title row.
 */
public class TitleDelegate implements MultiViewTypeSupport {

    public TitleDelegate(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_white_noise_title;
    }

    @Override
    public void convert(ViewHolder holder, Object model, int position) {
        // The cast is not checked, so the adapter must pass a TitleModel here or a
        // ClassCastException follows.
        holder.setText(R.id.tv_title, ((TitleModel) model).getTitle());
    }
}
