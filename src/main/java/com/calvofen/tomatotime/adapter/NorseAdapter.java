/*
 * Lists noise modes as radio buttons and keeps the single choice in the adapter's own position
 * field, not in the models. A click records the row, redraws the whole list so that only that
 * row's button is checked, and then tells the listener.
 */
package com.calvofen.tomatotime.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.FocusNoiseMode;

import java.util.List;

/**
 * 专注白噪音列表：每项一个单选按钮，点中的一项为选中
 */
public class NorseAdapter extends CommonAdapter<FocusNoiseMode> {

    private ClickListener mClickListener;
    /**
     * -1 means no row is chosen, so every button starts unchecked until the first click.
     */
    private int mSelectedPosition = -1;

    public NorseAdapter(Context context, int layoutId, List<FocusNoiseMode> datas) {
        super(context, layoutId, datas);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void convert(ViewHolder holder, FocusNoiseMode mode) {
        // The position is read at bind time and captured by the click lambda; the lambda is
        // replaced on every bind, so it belongs to the row last drawn.
        final int position = holder.getCurrentPosition();
        RadioButton radio = holder.getView(R.id.rb_noise);
        radio.setText(mode.getName());
        radio.setChecked(position == mSelectedPosition);
        radio.setOnClickListener(v -> {
            mSelectedPosition = position;
            notifyDataSetChanged();
            if (mClickListener != null) {
                mClickListener.onItemClick(v, mode, position);
            }
        });
    }

    public interface ClickListener {
        void onItemClick(android.view.View view, FocusNoiseMode noisePlay, int position);
    }
}
