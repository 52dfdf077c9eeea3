/*
 * Turns a Drawable into a Bitmap, reusing the existing one when there is one and otherwise
 * rendering onto a new ARGB_8888 bitmap.
 */
package com.calvofen.tomatotime.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

    /**
     * The drawable's own bitmap for a BitmapDrawable; otherwise the drawable drawn at its
     * intrinsic size.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, reported as -1, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws at whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
