/*
 * Shows one study-room ranking entry: a medal icon, a portrait cropped to a circle, and a name,
 * all from one inflated layout. Every constructor chains down to init, which inflates the layout
 * and caches its three child views. Each setter checks its own cached view for null and updates
 * only that view, so the setters can be called in any order once the view is built.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvofen.tomatotime.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StudyRoomMedalView extends FrameLayout {
    private ImageView mIvMedal;
    private ImageView mIvPortrait;
    private TextView mTvName;

    public StudyRoomMedalView(@NonNull Context context) {
        this(context, null);
    }

    public StudyRoomMedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyRoomMedalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added with addView, so its root
        // becomes this FrameLayout's only child, and the findViewById calls below search inside
        // that root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_view_study_room_medal, this, false);
        addView(view);
        mIvMedal = view.findViewById(R.id.iv_medal);
        mTvName = view.findViewById(R.id.tv_name);
        mIvPortrait = view.findViewById(R.id.iv_portrait);
    }

    /**
     * Maps a medal constant to its drawable and shows it. It does nothing if the layout has no
     * iv_medal view.
     */
    public void setMedal(@Medal int medal) {
        if (mIvMedal != null) {
            // any value other than champion or silver shows the copper medal
            int res = R.drawable.icon_study_room_copper_medal;
            if (medal == Medal.MEDAL_CHAMPION) {
                res = R.drawable.icon_study_room_champion;
            } else if (medal == Medal.MEDAL_SILVER) {
                res = R.drawable.icon_study_room_silver_medal;
            }
            mIvMedal.setImageResource(res);
        }
    }

    public void setName(String name) {
        if (mTvName != null) {
            mTvName.setText(name);
        }
    }

    /**
     * Glide shows the default portrait while the image loads, when loading fails, and when url is
     * null (fallback). It crops the loaded image to a circle, and the request follows the
     * lifecycle of the portrait view's context.
     */
    public void setPortrait(String url) {
        if (mIvPortrait != null) {
            Glide.with(mIvPortrait.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_portrait_default)
                    .error(R.drawable.icon_portrait_default)
                    .fallback(R.drawable.icon_portrait_default)
                    .circleCrop()
                    .into(mIvPortrait);
        }
    }

    /**
     * Source-only constants: lint checks that callers of setMedal pass one of these, but nothing
     * checks this at runtime.
     */
    @IntDef({
            Medal.MEDAL_CHAMPION,
            Medal.MEDAL_SILVER,
            Medal.MEDAL_COPPER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Medal {
        int MEDAL_CHAMPION = 0;
        int MEDAL_SILVER = 1;
        int MEDAL_COPPER = 2;
    }
}
