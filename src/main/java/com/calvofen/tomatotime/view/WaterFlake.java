/*
 * A FrameLayout with only the constructor used for XML inflation, adding no behaviour of its own.
 */
package com.calvofen.tomatotime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 专注时间气泡的容器
 */
public class WaterFlake extends FrameLayout {

    public WaterFlake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
