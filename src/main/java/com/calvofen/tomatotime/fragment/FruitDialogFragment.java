/*
 * Dialog that shows the cached fruits in a grid and lets the user pick one. The current fruit's id
 * arrives as the "fruitId" argument; bindView builds the grid adapter and asks CachedFruitLoader
 * for the list, which comes back through showFruitList. The current fruit, or the first one when
 * it is absent, starts checked; tapping a check mark moves the single selection, and OK is visible
 * only while the checked fruit differs from the current one. OK dismisses the dialog and passes a
 * changed selection to selectListener if one is set.
 */
package com.calvofen.tomatotime.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.presenter.CachedFruitLoader;
import com.calvofen.tomatotime.presenter.FruitListView;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.utils.UIUtils;

import java.util.List;

/**
 * 果树选择对话框
 */

public class FruitDialogFragment extends BaseDialogFragment implements FruitListView {

    @BindView(R.id.ib_ok)
    ImageButton ibOk;
    @BindView(R.id.grid_view)
    GridView mGridView;

    private CachedFruitLoader presenter;
    private FruitAdapter adapter;
    private FruitSelectListener selectListener;

    /**
     * -1 means no current fruit; it is kept when the arguments lack "fruitId".
     */
    private long selectedFruitId = -1;

    /**
     * Example: with current id 5, checking fruit 5 or nothing hides OK and checking fruit 7 shows
     * it; INVISIBLE keeps the button's layout space.
     */
    private void updateOkButton(FruitModel selected) {
        boolean enable = false;
        if (selected != null) {
            enable = selected.getId() != selectedFruitId;
        }
        ibOk.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getCustomTheme() {
        return R.style.CustomDialog;
    }

    @Override
    protected void getExtraArguments() {
        Bundle args = getArguments();
        if (args != null) {
            selectedFruitId = args.getLong("fruitId", selectedFruitId);
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        // 330 by 440 dp, converted to pixels for the screen density.
        return UIUtils.dip2px(getContext(), 330);
    }

    @Override
    public int getHeight() {
        return UIUtils.dip2px(getContext(), 440);
    }

    @Override
    protected void initPresenter() {
        presenter = new CachedFruitLoader(mContext, this);
    }

    private void loadData() {
        presenter.loadCachedFruits();
    }

    @OnClick(R.id.ib_ok)
    public void onOkClick() {
        // Dismisses first, then reads the selection from the still-set adapter field; the same id
        // check as updateOkButton keeps an unchanged fruit from being reported.
        dismissAllowingStateLoss();
        if (adapter != null) {
            FruitModel selectedFruit = adapter.getSelectedItem();
            if (selectedFruit != null && selectedFruit.getId() != selectedFruitId) {
                if (selectListener != null) {
                    selectListener.onFruitSelected(selectedFruit);
                }
            }
        }
    }

    @OnClick(R.id.ib_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_tomato_select;
    }

    @Override
    public void onFruitListStart() {
    }

    @Override
    public void showFruitList(List<FruitModel> fruitList) {
        if (!canUpdateUi()) {
            return;
        }
        // Only the matching fruit is flagged here, and getSelectedItem later returns the first
        // flagged fruit in list order. A null or empty list selects nothing and hides OK.
        FruitModel firstFruit = null;
        if (!ToolUtil.isEmptyCollects(fruitList)) {
            for (FruitModel fruitModel : fruitList) {
                if (fruitModel.getId() == selectedFruitId) {
                    firstFruit = fruitModel;
                    break;
                }
            }
            if (firstFruit == null) {
                firstFruit = fruitList.get(0);
            }
        }
        if (firstFruit != null) {
            firstFruit.setSelected(true);
        }

        updateOkButton(firstFruit);

        if (adapter != null) {
            // Flags are set before the list reaches the adapter, so the first draw already shows
            // the check.
            adapter.setData(fruitList);
        }
    }

    @Override
    public void onFruitListFailed() {
    }

    @Override
    public void bindView(View view) {
        // The adapter must exist before loadData, since showFruitList only fills an existing
        // adapter.
        adapter = new FruitAdapter(mContext, R.layout.item_fruit, null);
        mGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FruitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, FruitModel fruit, int position) {
                updateOkButton(fruit);
            }
        });

        loadData();
    }

    public interface FruitSelectListener {
        void onFruitSelected(FruitModel fruit);
    }

    private static class FruitAdapter extends CommonAdapter<FruitModel> {

        private ItemClickListener itemClickListener;

        public FruitAdapter(Context context, int layoutId, List<FruitModel> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final FruitModel fruitModel) {
            ImageView ivFruit = holder.getView(R.id.iv_grid_fruit);
            GlideUtil.loadImage(mContext, fruitModel.getIconUrl(), ivFruit);

            ImageView ivCheck = holder.getView(R.id.iv_fruit_check);
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time because the row view is reused; the loop
                    // makes this the only selected fruit, and notifyDataSetChanged redraws every
                    // check mark through convert.
                    int pos = holder.getCurrentPosition();
                    for (int i = 0; i < getCount(); i++) {
                        FruitModel fruit = getItem(i);
                        if (i == pos) {
                            fruit.setSelected(true);
                        } else if (fruit.isSelected()) {
                            fruit.setSelected(false);
                        }
                    }
                    notifyDataSetChanged();

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, fruitModel, pos);
                    }
                }
            });
            ivCheck.setSelected(fruitModel.isSelected());

            holder.setText(R.id.tv_remain_time, DateUtils.formatTimeMMSS(fruitModel.getMinute()));
        }

        /**
         * Returns the first selected fruit in list order, or null when the list is empty or
         * nothing is selected.
         */
        public FruitModel getSelectedItem() {
            List<FruitModel> data = getData();
            FruitModel result = null;
            if (!ToolUtil.isEmptyCollects(data)) {
                for (FruitModel fruitModel : data) {
                    if (fruitModel.isSelected()) {
                        result = fruitModel;
                        break;
                    }
                }
            }
            return result;
        }

        public interface ItemClickListener {
            void onItemClick(View view, FruitModel fruit, int position);
        }

        public void setOnItemClickListener(ItemClickListener onItemClick) {
            itemClickListener = onItemClick;
        }
    }
}
