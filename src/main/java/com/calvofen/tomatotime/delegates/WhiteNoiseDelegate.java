/*
 * Draws one list row as three cells from a list of WhiteNoiseModel and turns a cell click into
 * play or stop through MusicPlayUtil. The clicked cell's {row, column} pair becomes
 * mSelectedPosition. convert compares each cell against it to colour the selected one. The same
 * pair and the model also go to WhiteNoiseActivity when that is the context.
 */
package com.calvofen.tomatotime.delegates;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.WhiteNoiseActivity;
import com.calvofen.tomatotime.base.adapter.MultiViewTypeSupport;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.model.WhiteNoiseModel;
import com.calvofen.tomatotime.utils.MusicPlayUtil;
import com.calvofen.tomatotime.utils.ResourceUtil;
import com.calvofen.tomatotime.utils.SPUtil;

import java.util.List;

/**
 * Draws a row of up to three noises; a click plays the noise (its raw resource resIdName), a click
 * on the playing one stops it.
 */
public class WhiteNoiseDelegate implements MultiViewTypeSupport {

    /**
     * There are exactly three ids, so a row shows at most three noises; further list entries are
     * not drawn.
     */
    private static final int[] CELL_IDS = {R.id.cell_0, R.id.cell_1, R.id.cell_2};

    private final Context mContext;
    /**
     * Holds {row position, cell index} of the selected cell. {-1, -1} matches no cell, so nothing
     * is highlighted.
     */
    private int[] mSelectedPosition = new int[]{-1, -1};

    public WhiteNoiseDelegate(Context context) {
        mContext = context;
    }

    /**
     * Stores the given array itself, not a copy. It needs at least two elements, since convert
     * reads indexes 0 and 1.
     */
    public void setSelectedPosition(int[] position) {
        mSelectedPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_white_noise_column;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(ViewHolder holder, Object model, int position) {
        List<WhiteNoiseModel> noises = (List<WhiteNoiseModel>) model;
        for (int i = 0; i < CELL_IDS.length; i++) {
            View cell = holder.getView(CELL_IDS[i]);
            if (i >= noises.size()) {
                // INVISIBLE keeps the cell's space in the row. Clearing the listener leaves an
                // empty cell with no click from an earlier bind.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            final WhiteNoiseModel noise = noises.get(i);
            // Each cell gets a fresh array, so each click stores its own pair instead of one
            // shared index.
            final int[] cellPosition = new int[]{position, i};
            cell.setVisibility(View.VISIBLE);
            ((ImageView) cell.findViewById(R.id.iv_noise_icon)).setImageResource(ResourceUtil.getMipmapResourceId(mContext, noise.getIconName()));
            ((TextView) cell.findViewById(R.id.tv_noise_name)).setText(noise.getName());
            // Example: mSelectedPosition {2, 1} colours only the second cell of row 2. An empty
            // bgColor leaves that cell transparent even when it is selected.
            boolean selected = mSelectedPosition[0] == position && mSelectedPosition[1] == i;
            cell.setBackgroundColor(selected && !TextUtils.isEmpty(noise.getBgColor()) ? Color.parseColor(noise.getBgColor()) : Color.TRANSPARENT);
            cell.setOnClickListener(v -> handleClick(noise, cellPosition));
        }
    }

    public void handleClick(WhiteNoiseModel model, int[] position) {
        MusicPlayUtil player = MusicPlayUtil.getInstance();
        int resId = ResourceUtil.getRawResourceId(mContext, model.getResIdName());
        // A click on the noise that is already playing stops it. The pair is still stored below,
        // so a stopped cell remains the selected position.
        if (player.isPlayingCurrentNoise(resId, MusicPlayUtil.DEFAULT_CURRENT_PATH)) {
            player.stopNoise();
        } else {
            player.playNoise(mContext, resId);
            SPUtil.setValue("selected_white_noise_res_name", model.getResIdName());
        }
        mSelectedPosition = position;
        if (mContext instanceof WhiteNoiseActivity) {
            WhiteNoiseActivity activity = (WhiteNoiseActivity) mContext;
            activity.updateSelectedItem(position);
            activity.updateHeaderContainer(model);
        }
    }
}
