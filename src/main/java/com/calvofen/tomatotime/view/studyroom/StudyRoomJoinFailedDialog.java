/*
 * Dialog telling the user that joining a study room failed, with a confirm button that closes it
 * and asks the caller to refresh. The static show methods display it first so that onCreate
 * creates the views, then set the optional confirm text and the listener. It can also be closed
 * with back or an outside tap, in which case no refresh is requested.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.UIUtils;

/**
 * 加入自习室的失败的提示
 */
public class StudyRoomJoinFailedDialog extends AlertDialog {

    private TextView mTvTitle;

    private TextView mTvConfirm;

    private OnClickRefreshListener mOnClickRefreshListener;

    /**
     * This overloads Dialog.setTitle for String arguments and writes to the layout's title view;
     * before the dialog is shown the view is null and the call does nothing.
     */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setConfirmText(String text) {
        if (mTvConfirm != null) {
            mTvConfirm.setText(text);
        }
    }

    public static StudyRoomJoinFailedDialog show(Context context, OnClickRefreshListener onDialogDismissListener) {
        StudyRoomJoinFailedDialog dialog = new StudyRoomJoinFailedDialog(context, R.style.base_dialog_disable_animation);
        dialog.show();
        dialog.setOnClickRefreshListener(onDialogDismissListener);
        return dialog;
    }

    public static StudyRoomJoinFailedDialog show(Context context, String confirmText, OnClickRefreshListener onDialogDismissListener) {
        StudyRoomJoinFailedDialog dialog = new StudyRoomJoinFailedDialog(context, R.style.base_dialog_disable_animation);
        dialog.show();
        // Set after show because the confirm text view exists only once onCreate has run.
        dialog.setConfirmText(confirmText);
        dialog.setOnClickRefreshListener(onDialogDismissListener);
        return dialog;
    }

    protected StudyRoomJoinFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_study_room_tip_join_failed);

        Window window = getWindow();
        if (null != window) {
            int screenWidth = UIUtils.getScreenWidth();
            // The window is the screen width less 20 dp, centred.
            window.setLayout(screenWidth - UIUtils.dip2px(getContext(), 20), LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mTvTitle = findViewById(R.id.tv_dialog_sr_title);

        mTvConfirm = findViewById(R.id.tv_study_room_join_failed_confirm);
        findViewById(R.id.cv_dialog_sr_tip_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onRefresh is called, so the callback runs while
                // the dialog is already closing.
                dismiss();
                if (mOnClickRefreshListener != null) {
                    mOnClickRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnClickRefreshListener(OnClickRefreshListener onClickRefreshListener) {
        mOnClickRefreshListener = onClickRefreshListener;
    }

    public interface OnClickRefreshListener {

        /**
         * 刷新listener
         */
        void onRefresh();
    }
}
