/*
 * Modal dialog that lists pending study room invitations and reports which one the user accepts.
 * The static show method displays the dialog first, which runs onCreate and builds the views and
 * adapter, and only then passes the data, because setBeInvitedInfoModelList does nothing while the
 * adapter is null. With one invitation it shows a title and a confirm row; with several it shows a
 * list whose rows can each be declined or accepted. The chosen index is kept in position, and the
 * confirm button reads it to report that invitation's table id.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.adapter.StudyRoomBeInvitedTipRvAdapter;
import com.calvofen.tomatotime.model.StudyRoomBeInvitedInfoModel;
import com.calvofen.tomatotime.utils.UIUtils;

import java.util.List;

/**
 * 自习室邀请加入提示弹框
 */
public class StudyRoomBeInvitedTipDialog extends AlertDialog {

    /**
     * It starts at 0, so a single invitation confirms its only entry.
     */
    private int position;// 多个选一个的时候,点击确定的位置

    private View mCvCancel;

    private View mCvConfirm;

    private View mLlConfirm;

    private View mIvCancel;

    private TextView mTvTitle;

    public static StudyRoomBeInvitedTipDialog show(Context context, List<StudyRoomBeInvitedInfoModel> beInvitedInfoModelList,
                                                   OnDialogDismissListener onDialogDismissListener) {
        StudyRoomBeInvitedTipDialog dialog = new StudyRoomBeInvitedTipDialog(context, R.style.base_dialog_disable_animation);
        dialog.show();
        dialog.setBeInvitedInfoModelList(beInvitedInfoModelList);
        dialog.setOnDialogDismissListener(onDialogDismissListener);
        return dialog;
    }

    private RecyclerView mRv;

    private OnDialogDismissListener mOnDialogDismissListener;

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    private StudyRoomBeInvitedTipRvAdapter mStudyRoomBeInvitedTipRvAdapter;

    protected StudyRoomBeInvitedTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_study_room_tip_multi_invite);

        Window window = getWindow();
        if (null != window) {
            int screenWidth = UIUtils.getScreenWidth();
            // The window spans the screen width minus 20 dp and fits the height of its content.
            window.setLayout(screenWidth - UIUtils.dip2px(getContext(), 20), LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // Back and outside taps cannot close it; only the buttons and the list actions do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mTvTitle = findViewById(R.id.tv_dialog_sr_title);

        mCvCancel = findViewById(R.id.cv_dialog_sr_tip_cancel);

        // Cancel dismisses the dialog and tells the listener the invitation was declined.
        mCvCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogDismissListener != null) {
                mOnDialogDismissListener.onClickCancelDismiss();
            }
        });

        mCvConfirm = findViewById(R.id.cv_dialog_sr_tip_confirm);

        mCvConfirm.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogDismissListener != null) {
                // The guard means a stale index or missing data reports nothing; for example, with
                // two entries and position 1, the second entry's table id is sent.
                if (mData != null && mData.size() > position) {
                    mOnDialogDismissListener.onClickConfirmDismiss(mData.get(position).getTableId());
                }
            }
        });

        mLlConfirm = findViewById(R.id.ll_dialog_sr_tip_multi_ll_confirm);

        mIvCancel = findViewById(R.id.iv_dialog_sr_tip_multi_close);

        // The close icon, shown only when there are several invitations, dismisses the dialog
        // without notifying the listener.
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRv = findViewById(R.id.rv_dialog_sr_tip_multi);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);

        // The adapter is created with no data; rows arrive later through
        // setBeInvitedInfoModelList.
        mStudyRoomBeInvitedTipRvAdapter = new StudyRoomBeInvitedTipRvAdapter(R.layout.item_dialog_sr_tip_multi_rv, null);
        mRv.setAdapter(mStudyRoomBeInvitedTipRvAdapter);

        mStudyRoomBeInvitedTipRvAdapter.setOnClickNoticeListener(new StudyRoomBeInvitedTipRvAdapter.OnClickNoticeListener() {

            @Override
            public void onClickCancel(int position) {
                StudyRoomBeInvitedTipDialog.this.position = position;
                if (mData != null && mData.size() > position) {
                    // Declining removes that row from mData, which is the caller's own list;
                    // declining the last remaining row just dismisses the dialog, with no
                    // callback.
                    if (mData.size() != 1) {
                        mData.remove(position);
                        mStudyRoomBeInvitedTipRvAdapter.notifyDataSetChanged();
                    } else {
                        dismiss();
                    }
                }
            }

            @Override
            public void onClickWill(int position) {
                StudyRoomBeInvitedTipDialog.this.position = position;
                // Accepting a row reuses the confirm button's handler, so both paths report in the
                // same way.
                mCvConfirm.callOnClick();
            }
        });
    }

    private List<StudyRoomBeInvitedInfoModel> mData;

    public void setBeInvitedInfoModelList(List<StudyRoomBeInvitedInfoModel> beInvitedInfoModelList) {
        // A null or empty list is ignored and leaves the views as they were.
        if (beInvitedInfoModelList != null && beInvitedInfoModelList.size() > 0) {
            if (mStudyRoomBeInvitedTipRvAdapter != null) {
                mData = beInvitedInfoModelList;
                mStudyRoomBeInvitedTipRvAdapter.setNewData(beInvitedInfoModelList);

                // For a single invitation, a title with the inviter's name and the confirm row
                // replace the list.
                if (beInvitedInfoModelList.size() == 1) {
                    mRv.setVisibility(View.GONE);
                    mIvCancel.setVisibility(View.GONE);
                    mLlConfirm.setVisibility(View.VISIBLE);
                    mTvTitle.setText(getContext().getResources().getString(R.string.sr_dialog_tip_invite_title, mData.get(position).getUserName()));
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    mIvCancel.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.VISIBLE);
                    mLlConfirm.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callbacks fire after the dialog dismisses; confirm carries the accepted invitation's table
     * id.
     */
    public interface OnDialogDismissListener {

        /**
         * 点击取消
         */
        void onClickCancelDismiss();

        /**
         * 点击确定
         */
        void onClickConfirmDismiss(int tableId);
    }
}
