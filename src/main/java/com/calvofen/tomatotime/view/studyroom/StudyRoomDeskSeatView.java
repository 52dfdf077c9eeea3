/*
 * Compound view for one seat at a study desk, inflated from a layout into this FrameLayout. The
 * background drawable can come from XML or from setSeatBg. The setters fill a time label, a name,
 * and either a text label or a round portrait. Text and portrait take turns: setting one hides the
 * other.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.calvofen.tomatotime.R;

/**
 * 自习课桌椅View
 */
public class StudyRoomDeskSeatView extends FrameLayout {

    private TextView mTvTime;

    private TextView mTvText;

    private TextView mTvName;

    private ImageView mIvPortrait;

    private Drawable mSeatBgDrawable;

    private View mFlSeatBg;

    public StudyRoomDeskSeatView(Context context) {
        this(context, null);
    }

    public StudyRoomDeskSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyRoomDeskSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StudyRoomDeskSeatView);
        // Read before init so that init can apply it once the background view exists.
        mSeatBgDrawable = typedArray.getDrawable(0);

        typedArray.recycle();

        init();
    }

    private void init() {
        // Inflating with this as the parent but without attaching keeps the layout's own params,
        // which addView then uses.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_study_room_desk_seat_view, this, false);
        addView(view);

        mFlSeatBg = view.findViewById(R.id.fl_sr_desk_seat_bg);
        mTvTime = view.findViewById(R.id.tv_sr_desk_seat_time);
        mIvPortrait = view.findViewById(R.id.iv_sr_desk_seat_portrait);
        mTvText = view.findViewById(R.id.tv_sr_desk_seat_text);
        mTvName = view.findViewById(R.id.tv_sr_desk_seat_name);

        if (mSeatBgDrawable != null) {
            mFlSeatBg.setBackgroundDrawable(mSeatBgDrawable);
        }
    }

    /**
     * 设置座位背景图片
     */
    public void setSeatBg(@DrawableRes int bgResourceId) {
        // The null checks cover ids absent from the inflated layout, where findViewById returns
        // null.
        if (mFlSeatBg != null) {
            mFlSeatBg.setBackgroundResource(bgResourceId);
        }
    }

    /**
     * 设置座位上显示的文字
     */
    public void setSeatText(String text) {
        if (mTvText != null) {
            mTvText.setText(text);
            mTvText.setVisibility(VISIBLE);
            // The portrait is removed from the layout while text shows.
            mIvPortrait.setVisibility(GONE);
        }
    }

    /**
     * 设置座位上显示的文字的颜色
     */
    public void setSeatTextColor(@ColorInt int color) {
        if (mTvText != null) {
            // Changes the colour only; visibility is left to setSeatText.
            mTvText.setTextColor(color);
        }
    }

    /**
     * 设置座位上显示的时间
     */
    public void setTime(@DrawableRes int bg, String text) {
        if (mTvTime != null) {
            mTvTime.setText(text);
            // Unlike the one-argument overload, this one also replaces the label's background.
            mTvTime.setBackgroundResource(bg);
            mTvTime.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置座位上显示的时间
     */
    public void setTime(String time) {
        if (mTvTime != null) {
            mTvTime.setText(time);
            mTvTime.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置座位上的用户名
     */
    public void setUserName(String name) {
        if (mTvName != null) {
            mTvName.setText(name);
            mTvName.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置座位上用户头像
     */
    public void setUserPortrait(String url) {
        if (mIvPortrait != null) {
            // Glide shows the default head image while loading, after a failed load and when url
            // is null, and crops the result into a circle.
            Glide.with(mIvPortrait.getContext()).load(url).placeholder(R.drawable.ic_default_head_portrait_night).error(R.drawable.ic_default_head_portrait_night).fallback(R.drawable.ic_default_head_portrait_night).circleCrop().into(mIvPortrait);
            mIvPortrait.setVisibility(VISIBLE);
            // The text becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
            mTvText.setVisibility(INVISIBLE);
        }
    }
}
