/*
 * Lists friends in rank order by row position. The first three rows get gold, silver and bronze
 * medal images, and later rows get a numbered rank. Each row then shows the friend's name, total
 * focus minutes and round portrait, plus either a study-together button or a learning label. The
 * base adapter's LoadMoreModule adds load-more support. Tapping the button passes the friend's
 * user id to an optional invite listener.
 */
package com.calvofen.tomatotime.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;

import java.util.List;

/**
 * 好友列表 RecyclerView 的适配器
 *
 */
public class StudyRoomFriendListRvAdapter extends BaseQuickAdapter<StudyRoomPersonalInfoModel
        , StudyRoomFriendListRvAdapter.StudyRoomFriendListViewHolder> implements LoadMoreModule {
    /**
     * Optional; while it is null, study-together taps do nothing.
     */
    private OnClickInviteListener mOnClickInviteListener;

    public StudyRoomFriendListRvAdapter(int layoutResId, List<StudyRoomPersonalInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StudyRoomFriendListViewHolder holder, StudyRoomPersonalInfoModel studyRoomPersonalInfoModel) {
        // Rank comes from the holder's adapter position at bind time, not from any model field, so
        // the list has to be in ranking order already.
        int position = holder.getAdapterPosition();
        // Example: position 0 gives gold, 1 silver and 2 bronze, while position 3 hides the medal
        // and shows sr_rank formatted with 4, the one-based rank.
        if (position < 3) {
            int iconResId;
            if (position == 0) {
                iconResId = R.mipmap.ic_medal_gold;
            } else if (position == 1) {
                iconResId = R.mipmap.ic_medal_silver;
            } else {
                iconResId = R.mipmap.ic_medal_bronze;
            }
            holder.mIvMedal.setImageResource(iconResId);
            holder.mIvMedal.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the slot's space in the layout whichever of the two views is shown.
            holder.mTvMedal.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvMedal.setVisibility(View.INVISIBLE);
            holder.mTvMedal.setText(getContext().getResources().getString(R.string.sr_rank, position + 1));
            holder.mTvMedal.setVisibility(View.VISIBLE);
        }

        // For a null model only the rank column is refreshed.
        if (studyRoomPersonalInfoModel != null) {
            // 昵称
            holder.mTvName.setText(studyRoomPersonalInfoModel.getUserName());
            // 累计专注时间
            holder.mTvTime.setText(HomeApplication.getInstance()
                    .getString(R.string.label_minutes
                            , studyRoomPersonalInfoModel.getTotalFocusMinutes()));
            // 设置用户头像
            Glide.with(getContext()).load(studyRoomPersonalInfoModel.getUserImg())
                    .placeholder(R.mipmap.ic_default_portrait)
                    .error(R.mipmap.ic_default_portrait)
                    .fallback(R.mipmap.ic_default_portrait).circleCrop()
                    .into(holder.mIvPortrait);
            boolean isInStudyRoom = studyRoomPersonalInfoModel.isInStudyRoom();
            // Exactly one of the button and the learning label is visible, so a friend already in
            // a study room offers no invite button.
            holder.mCvStudyTogether.setVisibility(isInStudyRoom ? View.INVISIBLE : View.VISIBLE);
            holder.mTvLearning.setVisibility(isInStudyRoom ? View.VISIBLE : View.INVISIBLE);

            // The lambda captures this row's model, so the id sent belongs to the friend most
            // recently bound to this holder.
            holder.mCvStudyTogether.setOnClickListener(v -> {
                if (mOnClickInviteListener != null) {
                    mOnClickInviteListener.onClickInvite(studyRoomPersonalInfoModel.getUserId());
                }
            });
        }

    }

    public void setOnClickInviteListener(OnClickInviteListener onClickInviteListener) {
        mOnClickInviteListener = onClickInviteListener;
    }

    /**
     * Receives the friend's user id, not a list position.
     */
    public interface OnClickInviteListener {
        void onClickInvite(int id);
    }

    /**
     * Looks up the row's seven views once per inflated row, for reuse on recycling.
     */
    public class StudyRoomFriendListViewHolder extends BaseViewHolder {
        private final ImageView mIvMedal;
        private final TextView mTvMedal;
        private final ImageView mIvPortrait;
        private final TextView mTvName;
        private final TextView mTvTime;
        private final CardView mCvStudyTogether;
        private final TextView mTvLearning;

        public StudyRoomFriendListViewHolder(View itemView) {
            super(itemView);
            mIvMedal = itemView.findViewById(R.id.iv_medal);
            mTvMedal = itemView.findViewById(R.id.tv_medal);
            mIvPortrait = itemView.findViewById(R.id.iv_portrait);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mCvStudyTogether = itemView.findViewById(R.id.cv_study_together);
            mTvLearning = itemView.findViewById(R.id.tv_learning);
        }
    }
}
