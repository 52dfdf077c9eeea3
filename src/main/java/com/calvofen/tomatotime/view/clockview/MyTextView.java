/*
 * Draws a TextView's text and then a thin black bar across its vertical middle. The bar uses a
 * filled, anti-aliased paint that initPaint builds in the constructors.
 */
package com.calvofen.tomatotime.view.clockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    Paint mPaint;

    public MyTextView(Context context) {
        this(context, null);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar spans the full width and is two pixels tall around the midline, so a view 100 px
        // tall is filled from y 49 to 51.
        canvas.drawRect(0,
                getMeasuredHeight() / 2 - 1, getMeasuredWidth(),
                getMeasuredHeight() / 2 + 1, mPaint);
    }
}
