/*
 * Fills a grid of the given item layout with prize icon, name and needed minutes. The choice is
 * kept in each model's selected flag, so getSelectedItem walks getItem from the first row and
 * returns the first flagged prize, or null. There is no lock here: every tap re-selects.
 */
package com.calvofen.tomatotime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.utils.GlideUtil;

import java.util.List;

/**
 * Grid cells of the prize dialog; a tap selects one prize only.
 */
public class PrizeDialogAdapter extends CommonAdapter<PrizeModel> {

    private ClickListener clickListener;

    public PrizeDialogAdapter(Context context, int layoutId, List<PrizeModel> datas) {
        super(context, layoutId, datas);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PrizeModel getSelectedItem() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelected()) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    protected void convert(ViewHolder holder, PrizeModel item) {
        ImageView ivPrize = holder.getView(R.id.iv_prize);
        // Only the prize icon is shown in a cell; the images list is not consulted.
        GlideUtil.loadImage(mContext, item.getPrizeIcon(), ivPrize);
        holder.setText(R.id.tv_prize_name, item.getPrizeName());
        holder.setText(R.id.tv_prize_time, mContext.getString(R.string.tv_choose_gift_time, item.getTotalFocusMinute()));
        View convertView = holder.getConvertView();
        convertView.setSelected(item.isSelected());
        convertView.setOnClickListener(v -> {
            // The identity comparison leaves exactly the tapped prize flagged and clears every
            // other one before the grid is redrawn.
            for (int i = 0; i < getCount(); i++) {
                getItem(i).setSelected(getItem(i) == item);
            }
            notifyDataSetChanged();
            if (clickListener != null) {
                // The position is read when the tap happens, from the holder that the recycled
                // view currently carries.
                clickListener.onItemClick(v, item, holder.getCurrentPosition());
            }
        });
    }

    public interface ClickListener {
        void onItemClick(View view, PrizeModel prizeModel, int position);
    }
}
