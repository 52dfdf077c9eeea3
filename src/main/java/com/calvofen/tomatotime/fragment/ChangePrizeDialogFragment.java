/*
 * A confirm dialog with two buttons, and both close it; continue also calls onContinue. Every
 * close, including through these buttons, reaches onDismiss, which forwards to the listener's
 * onDismiss.
 */
package com.calvofen.tomatotime.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;

/**
 * Asks to confirm the chosen prize: continue hands on to the listener, cancel only closes.
 */
public class ChangePrizeDialogFragment extends BaseDialogFragment {

    /**
     * The listener is kept only in this field, not in the arguments. A fragment rebuilt by the
     * system therefore starts without one, and the null checks skip the calls.
     */
    private ChangePrizeListener listener;

    public static ChangePrizeDialogFragment newInstance() {
        return new ChangePrizeDialogFragment();
    }

    public void setListener(ChangePrizeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_change_prize;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_change_continue).setOnClickListener(v -> {
            // dismissAllowingStateLoss still closes the dialog after the state has been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onContinue();
            }
        });
        view.findViewById(R.id.btn_change_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface ChangePrizeListener {
        void onContinue();

        void onDismiss();
    }
}
