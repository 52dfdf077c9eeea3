/*
 * Converts dp to pixels and reads screen sizes from display metrics: the system's, the given
 * context's resources, or the display's real metrics.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UIUtils {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Screen width in pixels, from the system display metrics.
     */
    public static int getScreenWidth() {
        // Resources.getSystem needs no context but reflects system resources, not the app's own
        // configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Full display height in pixels, including the status and navigation bars.
     */
    @SuppressWarnings("deprecation")
    public static float getHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
