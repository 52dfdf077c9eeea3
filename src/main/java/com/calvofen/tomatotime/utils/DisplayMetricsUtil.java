package com.calvofen.tomatotime.utils;

import android.content.Context;

public class DisplayMetricsUtil {

    /**
     * Height of the design draft (750 x 1334 px) that top margins are measured against.
     */
    private static final float DESIGN_HEIGHT_PX = 1334f;

    /**
     * Scales a top margin taken from the design draft to this screen's height, in pixels.
     */
    public static float getRateMarginTop(Context context, int designValue) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // A 2668 px tall screen and a design value of 100 give 200 px. The product is an int
        // before the float division.
        return screenHeight * designValue / DESIGN_HEIGHT_PX;
    }
}
