/*
 * Shows a centered, fixed-width tip dialog whose title names a fruit passed in through the
 * arguments. It tells an optional listener when either button closes it. newInstance puts the
 * FruitModel into the arguments, getExtraArguments reads it back, and bindView formats its name
 * into the title string. Both buttons behave the same way.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.utils.UIUtils;

public class DeathDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private FruitModel fruit;
    private DismissListener listener;

    public static DeathDialogFragment newInstance(FruitModel model) {
        DeathDialogFragment fragment = new DeathDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("fruitModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public DeathDialogFragment setDismissListener(DismissListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View view) {
        // A missing fruit puts an empty name into the formatted tip rather than failing.
        tvTitle.setText(getString(R.string.tip_buy_fruit, fruit != null ? fruit.getName() : ""));
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_death;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.NewDialogStyle;
    }

    @Override
    public int getWidth() {
        // 308 dp converted to pixels for the current screen density.
        return UIUtils.dip2px(getContext(), 308);
    }

    @Override
    protected void getExtraArguments() {
        Bundle args = getArguments();
        if (args != null) {
            this.fruit = (FruitModel) args.getSerializable("fruitModel");
        }
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        // Dismisses before notifying, and drops the listener after its one call, so repeat taps
        // cannot notify twice.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
