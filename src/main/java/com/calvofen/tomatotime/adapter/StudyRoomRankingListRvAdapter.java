/*
 * Shows a study-room leaderboard. Each row gets a medal image for the first three positions or a
 * numbered rank after them. It then shows the user's name, focus minutes, round portrait and the
 * first image of their reward, if there is one. Rank is the row's position in the list passed in,
 * so callers supply the list in ranking order and call setData to replace it.
 */
package com.calvofen.tomatotime.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.model.RewardInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;

import java.util.List;

/**
 * 自习室排行榜 RecyclerView 的适配器
 *
 */

public class StudyRoomRankingListRvAdapter extends RecyclerView.Adapter<StudyRoomRankingListRvAdapter.StudyRoomRankingListRvViewHolder> {
    /**
     * The caller's list, held by reference; getItemCount treats null as empty.
     */
    private List<StudyRoomPersonalInfoModel> mData;

    public StudyRoomRankingListRvAdapter(List<StudyRoomPersonalInfoModel> data) {
        mData = data;
    }

    @NonNull
    @Override
    public StudyRoomRankingListRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_room_ranking, parent, false);
        return new StudyRoomRankingListRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudyRoomRankingListRvViewHolder holder, int position) {
        // Positions 0, 1 and 2 map to gold, silver and bronze, and position 7 shows sr_rank
        // formatted with 8.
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
            // Both medal views are set on every bind, so a recycled holder never shows a medal and
            // a number together.
            holder.mTvMedal.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvMedal.setVisibility(View.INVISIBLE);
            holder.mTvMedal.setText(holder.mTvMedal.getResources().getString(R.string.sr_rank, position + 1));
            holder.mTvMedal.setVisibility(View.VISIBLE);
        }

        // A null entry leaves the name, time, portrait and gift as the recycled holder last had
        // them.
        StudyRoomPersonalInfoModel studyRoomPersonalInfoModel = mData.get(position);
        if (studyRoomPersonalInfoModel != null) {
            // 昵称
            holder.mTvName.setText(studyRoomPersonalInfoModel.getUserName());
            // 专注时间
            holder.mTvTime.setText(HomeApplication.getInstance()
                    .getString(R.string.label_minutes
                            , studyRoomPersonalInfoModel.getFocusMinutes()));
            // 设置用户头像
            Glide.with(holder.mIvPortrait.getContext()).load(studyRoomPersonalInfoModel.getUserImg())
                    .placeholder(R.mipmap.ic_default_portrait)
                    .error(R.mipmap.ic_default_portrait)
                    .fallback(R.mipmap.ic_default_portrait).circleCrop()
                    .into(holder.mIvPortrait);
            // 设置用户赠送图片
            RewardInfoModel rewardInfoModel = studyRoomPersonalInfoModel.getRewardInfoModel();
            // Without a reward model the gift view is cleared, so it shows no earlier row's gift.
            if (rewardInfoModel != null) {
                // Only the first reward image is shown; a null or empty list makes giftURL an
                // empty string.
                List<String> giftList = rewardInfoModel.getImgS();
                String giftURL = giftList != null && giftList.size() > 0 ? giftList.get(0) : "";
                // Unlike the portrait, the gift load sets no placeholder, error or fallback image.
                Glide.with(holder.mIvGift.getContext()).load(giftURL)
                        .into(holder.mIvGift);
            } else {
                Glide.with(holder.mIvGift.getContext()).clear(holder.mIvGift);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the reference and rebinds every row, since any position, and so any rank, may
     * change.
     */
    public void setData(List<StudyRoomPersonalInfoModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Static holder that caches the six views of each row.
     */
    public static class StudyRoomRankingListRvViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvMedal;
        private final TextView mTvMedal;
        private final ImageView mIvPortrait;
        private final TextView mTvName;
        private final TextView mTvTime;
        private final ImageView mIvGift;

        public StudyRoomRankingListRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvMedal = itemView.findViewById(R.id.iv_medal);
            mTvMedal = itemView.findViewById(R.id.tv_medal);
            mIvPortrait = itemView.findViewById(R.id.iv_portrait);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvGift = itemView.findViewById(R.id.iv_gift);
        }
    }
}
