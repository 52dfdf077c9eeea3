/*
 * Two-button confirmation shown before joining a study room. show displays the dialog and then
 * attaches the listener. onCreate sizes the window, blocks back and outside taps, and wires cancel
 * and confirm so each dismisses the dialog and then reports the choice.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.UIUtils;

/**
 * 加入自习室提示
 */
public class StudyRoomJoinTipDialog extends AlertDialog {

    public static StudyRoomJoinTipDialog show(Context context, OnDialogDismissListener onDialogDismissListener) {
        StudyRoomJoinTipDialog dialog = new StudyRoomJoinTipDialog(context, R.style.base_dialog_disable_animation);
        dialog.show();
        // Attached after show; the button handlers read the field when clicked, so they see this
        // listener.
        dialog.setOnDialogDismissListener(onDialogDismissListener);
        return dialog;
    }

    protected StudyRoomJoinTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private OnDialogDismissListener mOnDialogDismissListener;

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_study_room_tip_join);

        Window window = getWindow();
        if (null != window) {
            int screenWidth = UIUtils.getScreenWidth();
            window.setLayout(screenWidth - UIUtils.dip2px(getContext(), 20), LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // Back and outside taps are blocked, so the user can close it only through the two
        // buttons, and each of them fires a callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.cv_dialog_sr_tip_cancel).setOnClickListener(v -> {
            dismiss();
            if (mOnDialogDismissListener != null) {
                mOnDialogDismissListener.onClickCancelDismiss();
            }
        });

        // Confirm mirrors cancel: dismiss first, then notify if a listener is set.
        findViewById(R.id.cv_dialog_sr_tip_confirm).setOnClickListener(v -> {
            dismiss();
            if (mOnDialogDismissListener != null) {
                mOnDialogDismissListener.onClickConfirmDismiss();
            }
        });
    }

    /**
     * Neither callback carries data; they only tell which button closed the dialog.
     */
    public interface OnDialogDismissListener {

        /**
         * 点击取消
         */
        void onClickCancelDismiss();

        /**
         * 点击确定
         */
        void onClickConfirmDismiss();
    }
}
