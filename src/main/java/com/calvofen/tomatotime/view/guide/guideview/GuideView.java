/*
 * A dimming overlay that fills itself with translucent black, then erases each HoleBean's
 * rectangle, circle, oval or pill shape so the views underneath show through; hole rectangles are
 * recomputed from the targets' window positions on every draw.
 */
package com.calvofen.tomatotime.view.guide.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 半透明蒙层，在每个 HoleBean 的位置挖空
 */
public class GuideView extends RelativeLayout {

    private static final int BG_COLOR = 0xcc000000;

    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HoleBean> mHoles = new ArrayList<>();

    public GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw unless this is cleared.
        setWillNotDraw(false);
        // A software layer gives the overlay its own bitmap, so the CLEAR paint erases to
        // transparent instead of leaving black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setData(List<HoleBean> holes) {
        // Keeps the caller's list itself rather than a copy; null means no holes.
        mHoles = holes != null ? holes : new ArrayList<>();
        invalidate();
    }

    /**
     * Empties the holes without invalidating, so the old holes stay on screen until the next
     * redraw.
     */
    public void recycler() {
        mHoles = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BG_COLOR);
        for (HoleBean hole : mHoles) {
            RectF rect = hole.getRectF(this);
            switch (hole.getType()) {
                case HoleBean.TYPE_CIRCLE:
                    // Radius is half the longer side, e.g. a 100x60 rect gives a radius-50 circle
                    // that overflows it vertically.
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, mHolePaint);
                    break;
                case HoleBean.TYPE_OVAL:
                    canvas.drawOval(rect, mHolePaint);
                    break;
                case HoleBean.TYPE_ROUNDRECT:
                    // A corner radius of half the height gives fully round ends.
                    canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, mHolePaint);
                    break;
                // TYPE_RECTANGLE and any unknown type draw a plain rectangle.
                default:
                    canvas.drawRect(rect, mHolePaint);
                    break;
            }
        }
        super.onDraw(canvas);
    }
}
