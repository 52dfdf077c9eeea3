/*
 * One cut-out for the guide overlay: a target view, a shape code and per-side margins, turned on
 * demand into a rectangle in the overlay's own coordinates.
 */
package com.calvofen.tomatotime.view.guide.guideview;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导层上的一个镂空：目标控件、形状（0 圆，1 矩形，2 椭圆，3 圆角矩形）与四边外扩
 */
public class HoleBean {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_RECTANGLE = 1;
    public static final int TYPE_OVAL = 2;
    public static final int TYPE_ROUNDRECT = 3;

    private final View mHole;
    private final int mType;
    /**
     * Outward margins in pixels, zero until setOffset is called.
     */
    private int mLeft, mTop, mRight, mBottom;

    public HoleBean(View hole, int type) {
        mHole = hole;
        mType = type;
    }

    public void setOffset(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public int getType() {
        return mType;
    }

    /**
     * 目标在 parent 中的位置（两者都取窗口坐标）
     */
    public RectF getRectF(View parent) {
        int[] hole = new int[2];
        int[] origin = new int[2];
        mHole.getLocationInWindow(hole);
        parent.getLocationInWindow(origin);
        // E.g. target at window (200,300), parent at (0,50), 10px margins and an 80x40 size give
        // left 190, top 240, right 290, bottom 300.
        float left = hole[0] - origin[0] - mLeft;
        float top = hole[1] - origin[1] - mTop;
        return new RectF(left, top, left + mHole.getWidth() + mLeft + mRight,
                top + mHole.getHeight() + mTop + mBottom);
    }
}
