/*
 * A two-choice dialog. tv_continue_focus closes it and calls onContinue; tv_give_up closes it and
 * calls onDismiss.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.utils.UIUtils;

/**
 * 放弃专注确认框：继续专注，或退出（水果树被摧毁）
 */
public class GiveUpDialogFragment extends BaseDialogFragment {

    /**
     * The listener is not saved in the arguments, so a fragment rebuilt by the system has none and
     * both buttons only close the dialog.
     */
    private GiveUpListener listener;

    public static GiveUpDialogFragment newInstance() {
        return new GiveUpDialogFragment();
    }

    public void setGiveUpListener(GiveUpListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_give_up;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_continue_focus).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        view.findViewById(R.id.tv_give_up).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                // onDismiss here means the user chose to give up. Only this button calls it;
                // closing the dialog in any other way does not.
                listener.onDismiss();
            }
        });
    }

    @Override
    protected void initPresenter() {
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
        return UIUtils.dip2px(getContext(), 308);
    }

    public interface GiveUpListener {
        void onContinue();

        void onDismiss();
    }
}
