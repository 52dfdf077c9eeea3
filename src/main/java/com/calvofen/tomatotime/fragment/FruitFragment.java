/*
 * Shows one fruit's sapling icon. newInstance puts the fruit both in the field and in the
 * arguments under "fruitModel"; init reads it back from the arguments before loading the icon, so
 * a fragment the system recreates without newInstance still gets its fruit.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.utils.GlideUtil;

public class FruitFragment extends BaseFragment {

    @BindView(R.id.iv_sapling)
    ImageView ivSapling;
    @BindView(R.id.iv_lock)
    ImageView ivLock;

    private FruitModel fruit;

    public static FruitFragment newInstance(FruitModel fruit) {
        FruitFragment fruitFragment = new FruitFragment();
        // 传递参数
        Bundle args = new Bundle();
        args.putSerializable("fruitModel", fruit);
        fruitFragment.setArguments(args);
        fruitFragment.fruit = fruit;

        return fruitFragment;
    }

    /**
     * On a recreated fragment this returns null until init has read the arguments.
     */
    public FruitModel getFruit() {
        return fruit;
    }

    /**
     * 获取参数值
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            fruit = (FruitModel) args.getSerializable("fruitModel");
        }
    }

    private void loadSaplingIcon() {
        // No fruit means no image request; the view keeps its layout default.
        if (fruit != null) {
            GlideUtil.loadImage(this, fruit.getIconUrl(), ivSapling);
        }
    }

    private void setupLayout() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_fruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        readArguments();
        setupLayout();
        loadSaplingIcon();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
