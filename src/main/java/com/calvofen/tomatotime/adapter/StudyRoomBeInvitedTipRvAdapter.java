/*
 * Binds each study-room invitation into a row that shows the inviter's round portrait and a tip
 * text formatted with their user name. It also wires the row's confirm and cancel views to one
 * optional listener. The base quick adapter calls convert for every bound row. Clicks report the
 * holder's adapter position, not the invitation model, so the caller must look the invitation up
 * in its own list by that index.
 */
package com.calvofen.tomatotime.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.model.StudyRoomBeInvitedInfoModel;

import java.util.List;

/**
 * 自习室被邀请通知提示 RecyclerView 的适配器
 *
 */
public class StudyRoomBeInvitedTipRvAdapter
        extends BaseQuickAdapter<StudyRoomBeInvitedInfoModel, StudyRoomBeInvitedTipRvAdapter.StudyRoomBeInvitedTipViewHolder> {
    /**
     * Optional and shared by every row; while it is null, confirm and cancel taps are ignored.
     */
    private OnClickNoticeListener mOnClickNoticeListener;

    public StudyRoomBeInvitedTipRvAdapter(int layoutResId, List<StudyRoomBeInvitedInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StudyRoomBeInvitedTipViewHolder holder
            , StudyRoomBeInvitedInfoModel studyRoomBeInvitedInfoModel) {
        // 设置用户头像
        Glide.with(getContext()).load(studyRoomBeInvitedInfoModel.getUserImg())
                .placeholder(R.mipmap.ic_default_portrait)
                .error(R.mipmap.ic_default_portrait)
                .fallback(R.mipmap.ic_default_portrait).circleCrop().into(holder.mIvUserPortrait);
        // 设置通知提醒
        holder.mTvTip.setText(getContext().getResources().getString(R.string.sr_invite_tip, studyRoomBeInvitedInfoModel.getUserName()));

        // 点击确认去自习按钮
        holder.mCvConfirm.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a row that
            // moved after binding reports its current index.
            if (mOnClickNoticeListener != null) {
                mOnClickNoticeListener.onClickWill(holder.getAdapterPosition());
            }
        });

        // 点击取消按钮
        holder.mCvCancel.setOnClickListener(v -> {
            if (mOnClickNoticeListener != null) {
                mOnClickNoticeListener.onClickCancel(holder.getAdapterPosition());
            }
        });
    }

    public void setOnClickNoticeListener(OnClickNoticeListener onClickNoticeListener) {
        mOnClickNoticeListener = onClickNoticeListener;
    }

    /**
     * Looks up the portrait, tip text and both button views once per inflated row, so convert can
     * reuse them when the row is recycled.
     */
    public class StudyRoomBeInvitedTipViewHolder extends BaseViewHolder {
        private final ImageView mIvUserPortrait;
        private final TextView mTvTip;
        private final View mCvConfirm;
        private final View mCvCancel;

        public StudyRoomBeInvitedTipViewHolder(View itemView) {
            super(itemView);
            mIvUserPortrait = itemView.findViewById(R.id.iv_user_portrait);
            mTvTip = itemView.findViewById(R.id.tv_tip);
            mCvConfirm = itemView.findViewById(R.id.cv_confirm);
            mCvCancel = itemView.findViewById(R.id.cv_cancel);
        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped row rather than the invitation
     * itself.
     */
    public interface OnClickNoticeListener {
        /**
         * 点击确认去自习
         *
         * @param position 点击的位置
         */
        void onClickWill(int position);

        /**
         * 点击取消
         *
         * @param position 点击的位置
         */
        void onClickCancel(int position);
    }
}
