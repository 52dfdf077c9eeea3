/*
 * RecyclerView that can cap its measured height. The constructor reads the cap settings from XML
 * attributes, then init turns an optional screen-height ratio into a pixel cap. onMeasure then
 * rewrites the height spec so the list never measures taller than that cap.
 */
package com.calvofen.tomatotime.view.studyroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;

/**
 * 自定义最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Default cap in pixels, used when no maximum height attribute is given.
     */
    public static final int DEFAULT_MAX_HEIGHT = 911;

    /**
     * Sentinel meaning no ratio was given; init compares the ratio against it.
     */
    public static final float DEFAULT_MAX_RADIO = -1;

    private float mMaxRadio;

    private int mMaxHeight;

    /**
     * 是否设置最大高度(maxRadio 或者 maxHeight)
     */
    private boolean needSetMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs has to run before init, because init reads the flag and the ratio that
        // initAttrs sets.
        initAttrs(context, attrs);
        init();
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    private void init() {
        int screenHeight = getScreenHeight();
        if (needSetMaxHeight) {
            if (mMaxRadio != DEFAULT_MAX_RADIO) {
                // A ratio replaces any explicit height: on a 2000 px screen a ratio of 0.5 gives a
                // 1000 px cap, and abs keeps a negative ratio positive.
                mMaxHeight = (int) Math.abs(screenHeight * mMaxRadio);
            }
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Attributes are read by index, so 0, 1 and 2 must match the attribute order of the
        // styleable.
        mMaxRadio = typedArray.getFloat(2, DEFAULT_MAX_RADIO);
        mMaxHeight = typedArray.getDimensionPixelSize(0, DEFAULT_MAX_HEIGHT);
        needSetMaxHeight = typedArray.getBoolean(1, false);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (needSetMaxHeight) {
            // A cap of zero or less, for example from a zero ratio, leaves measuring unchanged.
            if (mMaxHeight > 0) {
                // 取出模式
                int mode = MeasureSpec.getMode(heightSpec);
                int size = MeasureSpec.getSize(heightSpec);
                // The size is clamped and the parent's mode kept, e.g. AT_MOST 1500 with a cap of
                // 911 becomes AT_MOST 911; an unspecified height becomes AT_MOST the cap.
                if (mode == MeasureSpec.UNSPECIFIED) {
                    mode = MeasureSpec.AT_MOST;
                    size = mMaxHeight;
                }
                if (size > mMaxHeight) {
                    size = mMaxHeight;
                }
                heightSpec = MeasureSpec.makeMeasureSpec(size, mode);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
