/*
 * Compound view that shows a progress bar with a triangle marker and a label that track the
 * current progress, plus a percent text. init inflates the layout and looks up the child views.
 * setSmoothProgress animates the bar, and on each animation frame updateLayout moves the triangle
 * and label to the matching x position. Positioning is posted to the container so it runs after
 * layout, when the bar's width is known.
 */
package com.calvofen.tomatotime.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvofen.tomatotime.R;

public class MagicProgressBarLayout extends LinearLayout {

    private LinearLayout progressContainer;
    private View llExpectedDaysGetContainer;
    private TextView tvExpectedDaysGet;
    private ImageView ivTriangle;
    private FrameLayout progressBarContainer;
    private ProgressBar pbProgress;
    private View llPercentContainer;
    private AnimTextView atvPercent;

    private static final DecelerateInterpolator PROGRESS_ANIM_INTERPOLATOR = new DecelerateInterpolator();
    private static final int PROGRESS_ANIM_DURATION = 80;
    /**
     * Current progress animation, kept so that a new call can cancel it.
     */
    private ValueAnimator progressAnimator;

    public MagicProgressBarLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MagicProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MagicProgressBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MagicProgressBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * With no attributes, as from the one-argument constructor, nothing is inflated and all child
     * view fields stay null; setProgress and setSmoothProgress check for this and return.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_magic_progress_layout, this, true);
        initView();
        // Places the triangle and label at progress 0 once the first layout pass has run.
        updateLayout(0);
    }

    private void initView() {
        progressContainer = findViewById(R.id.progress_container);
        llExpectedDaysGetContainer = findViewById(R.id.ll_expected_days_get_container);
        tvExpectedDaysGet = findViewById(R.id.tv_expected_days_get);
        ivTriangle = findViewById(R.id.iv_triangle);
        progressBarContainer = findViewById(R.id.progress_bar_container);
        pbProgress = findViewById(R.id.pb_progress);
        llPercentContainer = findViewById(R.id.ll_percent_container);
        atvPercent = findViewById(R.id.atv_percent);
    }

    private void updateLayout(final int currentProgress) {
        progressContainer.post(new Runnable() {
            @Override
            public void run() {
                // 设置三角形对齐位置
                int drawableWidth = progressBarContainer.getPaddingLeft();
                // A step may be a fraction of a pixel, e.g. width 350 and max 100 give 3.5 px per
                // step, so the margin is rounded down only once.
                float singleWidth = pbProgress.getWidth() * 1f / pbProgress.getMax();
                // Triangle offset from the container's left padding, e.g. padding 20, width 350,
                // max 100 and progress 40 give 20 + 3.5 * 40 = 160 px.
                int marginLeft = (int) (drawableWidth + singleWidth * currentProgress);

                MarginLayoutParams tLP = (MarginLayoutParams) ivTriangle.getLayoutParams();
                tLP.setMargins(marginLeft, 0, 0, 0);
                ivTriangle.setLayoutParams(tLP);

                // 设置text对齐位置
                MarginLayoutParams textLP = (MarginLayoutParams) tvExpectedDaysGet.getLayoutParams();
                float tvWidth = tvExpectedDaysGet.getPaint().measureText(String.valueOf(tvExpectedDaysGet.getText()));
                // Centres the label over the triangle: with a label 80 px wide and marginLeft 160,
                // the label starts at 120.
                float finalMarginLeft = marginLeft - tvWidth / 2;
                if (finalMarginLeft < 0) {
                    finalMarginLeft = 0;
                }
                // Keeps the label inside the container's right edge; this check runs after the
                // left clamp, so it wins when both apply, e.g. container width 180 turns 120 into
                // 180 - 80 = 100.
                if (marginLeft + tvWidth / 2 > progressContainer.getWidth()) {
                    finalMarginLeft = progressContainer.getWidth() - tvWidth;
                }
                textLP.setMargins((int) finalMarginLeft, 0, 0, 0);
                tvExpectedDaysGet.setLayoutParams(textLP);
            }
        });
    }

    /**
     * Exposes the inner ProgressBar, which is null when no attributes were given.
     */
    public View getProgressBar() {
        return pbProgress;
    }

    public void setHowDaysToGet(int daysToGet) {
        // Formats the label from a string resource with the day count; the label is re-centred
        // only on the next updateLayout, which runs from setSmoothProgress frames.
        tvExpectedDaysGet.setText(getContext().getString(R.string.label_how_days_to_get, daysToGet));
    }

    public void setProgress(int loadedProgress) {
        if (pbProgress == null) {
            return;
        }
        // Sets the bar directly, without animation and without moving the triangle or label.
        pbProgress.setProgress(loadedProgress);
    }

    public void setShowPercent(float floatPercent) {
        atvPercent.setSmoothPercent(floatPercent);
    }

    public void setSmoothProgress(int loadedProgress) {
        // Uses the default 80 ms duration with a decelerating curve.
        setSmoothProgress(loadedProgress, PROGRESS_ANIM_DURATION);
    }

    public void setSmoothProgress(int loadedProgress, long duration) {
        if (pbProgress == null) {
            return;
        }

        // Only the upper bound is clamped, e.g. a request of 150 with max 100 animates to 100.
        loadedProgress = Math.min(loadedProgress, pbProgress.getMax());

        // Animates from the current progress, so a new call started mid-animation begins where the
        // bar is now; the earlier animator is cancelled.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(pbProgress.getProgress(), loadedProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(PROGRESS_ANIM_INTERPOLATOR);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (pbProgress == null) {
                    return;
                }

                Integer value = (Integer) animation.getAnimatedValue();
                pbProgress.setProgress(value);
                // Each frame re-posts positioning with that frame's value, so the triangle and
                // label move along with the bar.
                updateLayout(value);
            }
        });
        progressAnimator.start();
    }
}
