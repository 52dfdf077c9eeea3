/*
 * Pages prizes in a banner and keeps the selection in each model's selected flag rather than in
 * the adapter. Because of this, getSelectedItem only scans for the first flagged model. A
 * permitted tap rewrites every flag, redraws all pages and then notifies the listener. The lock
 * value is fixed when the adapter is built.
 */
package com.calvofen.tomatotime.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages of the prize catalogue: picture, name and the minutes a prize needs. A tap selects
 * one prize, unless the prize of the run can no longer be changed (changeStatus != 0).
 */
public class PrizeAdapter extends BannerAdapter<PrizeModel, PrizeAdapter.PrizeHolder> {

    private final Context mContext;
    /**
     * 0 lets taps change the selection; any other value makes every page ignore taps for this
     * adapter's whole life.
     */
    private final int changeStatus;
    private ClickListener clickListener;

    public PrizeAdapter(Context context, List<PrizeModel> datas, int changeStatus) {
        super(datas);
        this.mContext = context;
        this.changeStatus = changeStatus;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the first flagged model in list order, or null when the list is empty or no model is
     * flagged yet.
     */
    public PrizeModel getSelectedItem() {
        for (PrizeModel model : mDatas) {
            if (model.isSelected()) {
                return model;
            }
        }
        return null;
    }

    @Override
    public PrizeHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PrizeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prize_banner, parent, false));
    }

    @Override
    public void onBindView(PrizeHolder holder, PrizeModel data, int position, int size) {
        List<String> images = data.getImages();
        // The first image is used only when the list exists and its first URL is non-empty. For
        // example, images ["", "a.png"] fall back to the prize icon, not to "a.png".
        GlideUtil.loadImage(mContext, images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0))
                ? images.get(0) : data.getPrizeIcon(), holder.ivPrize);
        holder.tvName.setText(data.getPrizeName());
        holder.tvTime.setText(mContext.getString(R.string.tv_choose_gift_time, data.getTotalFocusMinute()));
        // The item view's selected state mirrors the model flag, so a redraw moves the highlight
        // to the newly chosen prize.
        holder.itemView.setSelected(data.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (changeStatus != 0) {
                return;
            }
            for (PrizeModel model : mDatas) {
                // Models are compared by identity, so only the tapped object is flagged, even if
                // another entry holds equal data.
                model.setSelected(model == data);
            }
            // Every page is redrawn so the page selected before loses its highlighted state.
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onItemClick(v, data, position);
            }
        });
    }

    public interface ClickListener {
        void onItemClick(View view, PrizeModel model, int position);
    }

    static class PrizeHolder extends RecyclerView.ViewHolder {
        final ImageView ivPrize;
        final TextView tvName;
        final TextView tvTime;

        PrizeHolder(@NonNull View itemView) {
            super(itemView);
            ivPrize = itemView.findViewById(R.id.iv_prize);
            tvName = itemView.findViewById(R.id.tv_prize_name);
            tvTime = itemView.findViewById(R.id.tv_prize_time);
        }
    }
}
