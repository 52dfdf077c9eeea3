/*
 * Caches the screen size in pixels from the system display metrics and fills the cache lazily on
 * the first read.
 */
package com.calledex.openad.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;

    public static void init() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        // Zero means not yet read; init refreshes both dimensions, so a zero reading is retried on
        // each call.
        if (screenWidth == 0) {
            init();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            init();
        }
        return screenHeight;
    }
}
