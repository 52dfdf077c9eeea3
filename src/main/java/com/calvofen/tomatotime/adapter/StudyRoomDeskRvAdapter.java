/*
 * Renders each study-room desk as a row with eight seat views, a desk image and, when anyone
 * studies there, a progress bar of completed time against limit time. onBindViewHolder first
 * styles the row by position parity. It then attaches one shared click listener to all eight seats
 * and fills the desk and seat details from the DeskInfoModel. Seats are matched to data by the
 * integer tag 0 to 7 that the view holder assigns, so getDeskSeatPersonalInfo is called with that
 * numbering. Taps on an empty seat are forwarded to the OnClickSeatListener with the whole desk
 * model.
 */
package com.calvofen.tomatotime.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.model.DeskInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.utils.UIUtils;
import com.calvofen.tomatotime.view.studyroom.StudyRoomDeskSeatView;

import java.util.List;

/**
 * 自习室桌子适配器
 *
 */

public class StudyRoomDeskRvAdapter extends RecyclerView.Adapter<StudyRoomDeskRvAdapter.StudyRoomDeskRvViewHolder> {
    /**
     * Replaced by setData and may be null, which getItemCount treats as zero rows.
     */
    private List<DeskInfoModel> mData;
    /**
     * Read at tap time, so a listener set after the rows were bound still receives taps.
     */
    private OnClickSeatListener mOnClickSeatListener;

    public StudyRoomDeskRvAdapter(List<DeskInfoModel> data) {
        mData = data;
    }

    /**
     * Keeps the caller's list by reference without copying it, and redraws every row.
     */
    public void setData(List<DeskInfoModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StudyRoomDeskRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_room_desk, parent, false);
        return new StudyRoomDeskRvViewHolder(view);
    }

    // 根据奇数偶数设置不同的桌子背景
    private void initDeskLayout(@NonNull StudyRoomDeskRvViewHolder holder, int position) {
        // All eight seats get the same parity styling, and every call also sets the desk image, so
        // the desk follows the row's parity too.
        initSeatView(holder.mIvDesk, holder.mSeatLeftTop, position);
        initSeatView(holder.mIvDesk, holder.mSeatLeftBottom, position);
        initSeatView(holder.mIvDesk, holder.mSeatTopLeft, position);
        initSeatView(holder.mIvDesk, holder.mSeatTopRight, position);
        initSeatView(holder.mIvDesk, holder.mSeatRightTop, position);
        initSeatView(holder.mIvDesk, holder.mSeatRightBottom, position);
        initSeatView(holder.mIvDesk, holder.mSeatBottomLeft, position);
        initSeatView(holder.mIvDesk, holder.mSeatBottomRight, position);
    }

    // 根据奇数偶数设置不同的座位背景
    private void initSeatView(ImageView ivDesk, StudyRoomDeskSeatView deskSeatView, int position) {
        int deskResId;
        // Example: position 4 gives 4 % 2 == 0, so it gets the even seat background, text colour
        // and desk image, while position 5 takes the odd set. Colours come from the application's
        // resources, not the row's context.
        if (position % 2 == 0) {
            deskSeatView.setSeatBg(R.drawable.bg_desk_seat_even);
            deskSeatView.setSeatTextColor(HomeApplication.getInstance().getResources().getColor(R.color.desk_seat_text_even));
            deskResId = R.mipmap.ic_desk_even;
        } else {
            deskSeatView.setSeatBg(R.drawable.bg_desk_seat_odd);
            deskSeatView.setSeatTextColor(HomeApplication.getInstance().getResources().getColor(R.color.desk_seat_text_odd));
            deskResId = R.mipmap.ic_desk_odd;
        }
        ivDesk.setImageResource(deskResId);
    }

    @Override
    public void onBindViewHolder(@NonNull StudyRoomDeskRvViewHolder holder, int position) {
        // Styling runs before the null check, so a row with a null desk model still gets its
        // parity look.
        initDeskLayout(holder, position);

        DeskInfoModel deskInfoModel = mData.get(position);
        if (deskInfoModel == null) {
            return;
        }
        // 设置座位点击事件
        MySeatClickListener seatClickListener = new MySeatClickListener(deskInfoModel);
        // One listener instance serves all eight seats; it tells the tapped seat apart by the
        // view's tag, not by which view it was attached to.
        holder.mSeatLeftTop.setOnClickListener(seatClickListener);
        holder.mSeatLeftBottom.setOnClickListener(seatClickListener);
        holder.mSeatBottomLeft.setOnClickListener(seatClickListener);
        holder.mSeatBottomRight.setOnClickListener(seatClickListener);
        holder.mSeatRightBottom.setOnClickListener(seatClickListener);
        holder.mSeatRightTop.setOnClickListener(seatClickListener);
        holder.mSeatTopRight.setOnClickListener(seatClickListener);
        holder.mSeatTopLeft.setOnClickListener(seatClickListener);


        // 设置桌子信息
        setDeskInfo(holder, position, deskInfoModel);
    }

    // 设置桌子信息
    private void setDeskInfo(@NonNull StudyRoomDeskRvViewHolder holder, int position, DeskInfoModel deskInfoModel) {
        // A null or empty occupant list selects the empty-desk layout, and any occupant selects
        // the progress layout.
        List<StudyRoomPersonalInfoModel> studyRoomPersonalInfoModels = deskInfoModel.getStudyRoomPersonalInfoModels();
        if (studyRoomPersonalInfoModels == null || studyRoomPersonalInfoModels.size() == 0) {
            // 桌子没人自习
            holder.mTvTotalTime.setVisibility(View.GONE);
            holder.mTvCompletedTime.setVisibility(View.GONE);
            holder.mPbTime.setVisibility(View.GONE);
            holder.mPbTransMaskView.setVisibility(View.GONE);
            // The empty-desk label also takes the table id, but from a different string resource
            // than the occupied label.
            holder.mTvDeskNumber.setText(HomeApplication.getInstance().getString(R.string.sr_desk_number_empty, deskInfoModel.getTableId()));
            // 调整桌子号位置
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mTvDeskNumber.getLayoutParams();
            // An empty desk centers its number on the desk image and clears the occupied branch's
            // topToBottom, as that branch clears topToTop, for rows that are recycled.
            layoutParams.topToTop = R.id.iv_desk;
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            holder.mTvDeskNumber.setLayoutParams(layoutParams);
            // The centred number gets 30dp of horizontal padding, against 9dp under the progress
            // bar; dip2px converts using the application context.
            holder.mTvDeskNumber.setPadding(UIUtils.dip2px(HomeApplication.getInstance(), 30), 0, UIUtils.dip2px(HomeApplication.getInstance(), 30), 0);
        } else {
            // 该桌子至少一人正在自习
            // 设置自习时长和桌子完成自习时长
            holder.mTvCompletedTime.setText(holder.mTvCompletedTime.getResources().getString(R.string.sr_desk_completed, deskInfoModel.getDoneTime()));
            holder.mTvCompletedTime.setVisibility(View.VISIBLE);
            // Completed minutes as a whole percentage of the limit: doneTime 30 and limitTime 120
            // give 30 * 1f / 120 * 100 = 25. Multiplying by 1f forces float division, so 30 / 120
            // does not truncate to 0 before scaling. The cast then drops any fraction, so 50 of
            // 120 gives 41.
            int progress = (int) (deskInfoModel.getDoneTime() * 1f / deskInfoModel.getLimitTime() * 100);
            holder.mPbTime.setProgress(progress);
            holder.mPbTime.setMax(100);
            holder.mPbTime.setVisibility(View.VISIBLE);
            // The mask view is shown and hidden together with the progress bar.
            holder.mPbTransMaskView.setVisibility(View.VISIBLE);

            holder.mTvTotalTime.setText(HomeApplication.getInstance()
                    .getString(R.string.label_minutes
                            , deskInfoModel.getLimitTime()));
            holder.mTvTotalTime.setVisibility(View.VISIBLE);

            // 如果有人在自习，那么桌子号位于进度条下方
            holder.mTvDeskNumber.setText(holder.mTvDeskNumber.getResources().getString(R.string.sr_desk_number, deskInfoModel.getTableId()));
            // 调整桌子号位置
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mTvDeskNumber.getLayoutParams();
            // Anchors the number below pb_time; topToTop must be UNSET, or a recycled empty-desk
            // row would also keep its centring constraint.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = R.id.pb_time;
            // The edited params are set again so the changed constraints lead to a new layout
            // pass.
            holder.mTvDeskNumber.setLayoutParams(layoutParams);
            holder.mTvDeskNumber.setPadding(UIUtils.dip2px(HomeApplication.getInstance(), 9), 0, UIUtils.dip2px(HomeApplication.getInstance(), 9), 0);
        }
        // Made visible after both branches, since neither branch sets this visibility itself.
        holder.mTvDeskNumber.setVisibility(View.VISIBLE);

        // 设置座位信息
        setSeatInfo(holder.mSeatLeftTop, deskInfoModel);
        setSeatInfo(holder.mSeatLeftBottom, deskInfoModel);
        setSeatInfo(holder.mSeatBottomLeft, deskInfoModel);
        setSeatInfo(holder.mSeatBottomRight, deskInfoModel);
        setSeatInfo(holder.mSeatRightBottom, deskInfoModel);
        setSeatInfo(holder.mSeatRightTop, deskInfoModel);
        setSeatInfo(holder.mSeatTopRight, deskInfoModel);
        setSeatInfo(holder.mSeatTopLeft, deskInfoModel);
    }

    // 设置座位信息
    private void setSeatInfo(StudyRoomDeskSeatView deskSeatView, DeskInfoModel deskInfoModel) {
        // 根据tag匹配视图和对应的数据
        StudyRoomPersonalInfoModel deskSeatPersonalInfo = deskInfoModel.getDeskSeatPersonalInfo((Integer) deskSeatView.getTag());
        // 设置座位信息
        if (deskSeatPersonalInfo == null) {
            // 没有人
            deskSeatView.setSeatText(HomeApplication.getInstance().getString(R.string.sr_seat_empty));
        } else {
            // 设置用户头像
            deskSeatView.setUserPortrait(deskSeatPersonalInfo.getUserImg());
            // 设置用户名
            deskSeatView.setUserName(deskSeatPersonalInfo.getUserName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Static, since it needs no adapter fields.
     */
    public static class StudyRoomDeskRvViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvDesk;
        private final StudyRoomDeskSeatView mSeatLeftTop;
        private final StudyRoomDeskSeatView mSeatLeftBottom;
        private final StudyRoomDeskSeatView mSeatBottomLeft;
        private final StudyRoomDeskSeatView mSeatBottomRight;
        private final StudyRoomDeskSeatView mSeatRightBottom;
        private final StudyRoomDeskSeatView mSeatRightTop;
        private final StudyRoomDeskSeatView mSeatTopRight;
        private final StudyRoomDeskSeatView mSeatTopLeft;
        private final TextView mTvDeskNumber;
        private final ProgressBar mPbTime;
        private final View mPbTransMaskView;
        private final TextView mTvCompletedTime;
        private final TextView mTvTotalTime;

        public StudyRoomDeskRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDesk = itemView.findViewById(R.id.iv_desk);
            mSeatLeftTop = itemView.findViewById(R.id.seat_left_top);
            // Tags 0 to 7 run anticlockwise: left-top, left-bottom, bottom-left, bottom-right,
            // right-bottom, right-top, top-right, top-left. setSeatInfo and MySeatClickListener
            // both cast the tag back to Integer to find the occupant, so every seat must keep an
            // Integer tag.
            mSeatLeftTop.setTag(0);
            mSeatLeftBottom = itemView.findViewById(R.id.seat_left_bottom);
            mSeatLeftBottom.setTag(1);
            mSeatBottomLeft = itemView.findViewById(R.id.seat_bottom_left);
            mSeatBottomLeft.setTag(2);
            mSeatBottomRight = itemView.findViewById(R.id.seat_bottom_right);
            mSeatBottomRight.setTag(3);
            mSeatRightBottom = itemView.findViewById(R.id.seat_right_bottom);
            mSeatRightBottom.setTag(4);
            mSeatRightTop = itemView.findViewById(R.id.seat_right_top);
            mSeatRightTop.setTag(5);
            mSeatTopRight = itemView.findViewById(R.id.seat_top_right);
            mSeatTopRight.setTag(6);
            mSeatTopLeft = itemView.findViewById(R.id.seat_top_left);
            mSeatTopLeft.setTag(7);
            mTvDeskNumber = itemView.findViewById(R.id.tv_desk_number);
            mPbTime = itemView.findViewById(R.id.pb_time);
            mPbTransMaskView = itemView.findViewById(R.id.pb_trans_mask_view);
            mTvCompletedTime = itemView.findViewById(R.id.tv_completed_time);
            mTvTotalTime = itemView.findViewById(R.id.tv_total_time);
        }
    }

    /**
     * 座位点击事件
     */
    public class MySeatClickListener implements View.OnClickListener {
        /**
         * The desk captured when the row was bound; the tapped seat is resolved against this model
         * at tap time.
         */
        private final DeskInfoModel mDeskInfoModel;

        public MySeatClickListener(DeskInfoModel deskInfoModel) {
            mDeskInfoModel = deskInfoModel;
        }

        @Override
        public void onClick(View v) {
            if (mDeskInfoModel == null) {
                return;
            }
            StudyRoomPersonalInfoModel deskSeatPersonalInfo = mDeskInfoModel.getDeskSeatPersonalInfo((Integer) v.getTag());
            // Only an empty seat does anything. The listener gets the whole desk, not the seat
            // index, and the join event is logged even when no listener is set. Taps on occupied
            // seats are ignored.
            if (deskSeatPersonalInfo == null) {
                // 空座
                if (mOnClickSeatListener != null) {
                    mOnClickSeatListener.onClickSeat(mDeskInfoModel);
                }
                AnalyticsTracker.trackEvent(v.getContext(), "study_join_activity");
            }
        }
    }

    /**
     * 设置座位点击事件监听器
     */
    public void setOnClickSeatListener(OnClickSeatListener onClickSeatListener) {
        mOnClickSeatListener = onClickSeatListener;
    }

    /**
     * Receives the desk whose empty seat was tapped.
     */
    public interface OnClickSeatListener {
        void onClickSeat(DeskInfoModel deskInfo);
    }
}
