/*
 * A TextView that animates its percentage text from the last value set to the new one over 300 ms.
 */
package com.calvofen.tomatotime.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 以动画方式显示百分比（0~1 显示为 0%~100%）
 */
public class AnimTextView extends AppCompatTextView {

    private float mPercent;

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmoothPercent(float percent) {
        ValueAnimator animator = ValueAnimator.ofFloat(mPercent, percent);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setText(Math.round((float) animation.getAnimatedValue() * 100) + "%"));
        animator.start();
        // Stored at once, so the next call animates from this target even while the current
        // animation is still running.
        mPercent = percent;
    }
}
