/*
 * One flip-clock digit cell: two stacked full-size text faces kept at the same size, colour and
 * background. smoothFlip decrements the number on the front face, puts the new two-digit text on
 * both faces, and when the cell is on screen swings the front face down from edge-on about its
 * horizontal centre line.
 */
package com.calvofen.tomatotime.view.clockview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 翻页时钟的一格：两张 MyTextView 叠放，下层放下一个数，上层翻过去后换成它
 */
public class FlipClockView extends FrameLayout {

    private final MyTextView mVisibleTextView;
    private final MyTextView mInvisibleTextView;
    private ObjectAnimator mFlip;

    public FlipClockView(Context context) {
        super(context);
        // Added first, so the invisible face sits underneath the visible one in the FrameLayout's
        // drawing order.
        mInvisibleTextView = createFace(context);
        mVisibleTextView = createFace(context);
        addView(mInvisibleTextView);
        addView(mVisibleTextView);
    }

    private MyTextView createFace(Context context) {
        MyTextView face = new MyTextView(context);
        face.setGravity(Gravity.CENTER);
        face.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return face;
    }

    public TextView getmVisibleTextView() {
        return mVisibleTextView;
    }

    public TextView getmInvisibleTextView() {
        return mInvisibleTextView;
    }

    /**
     * Empty or unparseable text counts as 0, so a flip from it shows -1.
     */
    public int getCurrentValue() {
        try {
            return Integer.parseInt(mVisibleTextView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setClockTime(String time) {
        mVisibleTextView.setText(time);
    }

    public void setClockBackground(Drawable drawable) {
        mVisibleTextView.setBackground(drawable);
        // A separate drawable built from the constant state, so each face owns its own instance;
        // null clears both.
        mInvisibleTextView.setBackground(drawable == null ? null : drawable.getConstantState().newDrawable());
    }

    public void setClockTextSize(float size) {
        // Sizes are raw pixels, not sp.
        mVisibleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mInvisibleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setClockTextColor(int color) {
        mVisibleTextView.setTextColor(color);
        mInvisibleTextView.setTextColor(color);
    }

    /**
     * 翻到当前值减一（两位数）
     */
    public void smoothFlip() {
        if (mFlip != null) {
            // Ending a running flip jumps it to its final rotation first, so a quick second flip
            // starts from a flat face.
            mFlip.end();
        }
        int next = getCurrentValue() - 1;
        // Pads 0 to 9 with a leading zero: 5 becomes "05", while 10 stays "10" and -1 stays "-1".
        final String text = next < 10 && next >= 0 ? "0" + next : String.valueOf(next);
        mInvisibleTextView.setText(text);
        // 新数字从上半翻下来（看不见时只换数）
        mVisibleTextView.setText(text);
        // When the cell is hidden only the text changes and no animator is created.
        if (!isShown()) {
            return;
        }
        mVisibleTextView.setPivotY(mVisibleTextView.getHeight() / 2f);
        // Rotates from 90 degrees (edge-on) to 0 over 300 ms about the face's vertical middle.
        mFlip = ObjectAnimator.ofFloat(mVisibleTextView, View.ROTATION_X, 90f, 0f);
        mFlip.setDuration(300);
        mFlip.start();
    }
}
