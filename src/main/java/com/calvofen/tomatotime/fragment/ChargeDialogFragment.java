/*
 * A centred notice dialog in NewDialogStyle whose only button, btn_charge_ok, closes it. It takes
 * no arguments and reports nothing back.
 */
package com.calvofen.tomatotime.fragment;

import android.view.Gravity;
import android.view.View;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.utils.UIUtils;

/**
 * Tells that one-key synthesis turned the nine fruits into a farm card; OK closes it.
 */
public class ChargeDialogFragment extends BaseDialogFragment {

    public static ChargeDialogFragment newInstance() {
        return new ChargeDialogFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_charge;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_charge_ok).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getCustomTheme() {
        return R.style.NewDialogStyle;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        // getContext() is null before attach and after detach, so this value is only valid while
        // the fragment is attached.
        return UIUtils.dip2px(getContext(), 308);
    }
}
