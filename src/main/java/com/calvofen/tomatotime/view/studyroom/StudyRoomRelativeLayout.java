/*
 * Covers the whole layout area, beneath its children, with a mirrored tiling of a background
 * drawable. init sets a solid background color and builds a Paint whose BitmapShader repeats the
 * drawable's bitmap. onDraw then fills the measured bounds with that paint.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.BitmapUtil;

public class StudyRoomRelativeLayout extends RelativeLayout {
    private Paint mPaint;

    public StudyRoomRelativeLayout(Context context) {
        this(context,null);
    }

    public StudyRoomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StudyRoomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // A ViewGroup skips onDraw unless it has something to draw, and setting a background
        // clears that skip. This line is therefore what lets onDraw run at all.
        setBackgroundColor(Color.parseColor("#FBC0C9"));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FEBAC5"));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_study_room_background);
        // MIRROR flips every other copy of the bitmap on both axes, so the copies meet without
        // hard seams when the view is larger than the bitmap.
        BitmapShader bitmapShader = new BitmapShader(BitmapUtil.drawable2Bitmap(drawable), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        mPaint.setShader(bitmapShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw, so it paints over the solid background color. Children are
        // drawn afterwards and stay on top.
        canvas.drawRect(0,0,getMeasuredWidth(),getMeasuredHeight(),mPaint);
    }
}
