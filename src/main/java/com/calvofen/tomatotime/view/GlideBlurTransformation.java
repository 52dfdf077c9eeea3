/*
 * Glide bitmap transformation that shrinks the source to a quarter of each side and box-blurs it
 * in place, with a horizontal then a vertical averaging pass, returning the small blurred bitmap;
 * all instances count as equal and share one cache key.
 */
package com.calvofen.tomatotime.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs the image (the My tab header background): scaled down 4 times, then a box blur.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private static final String ID = "com.calvofen.tomatotime.view.GlideBlurTransformation";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 25;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1, e.g. a 10x3 source gives a 2x1 bitmap.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        // The copy is a mutable ARGB_8888 bitmap so setPixels can write the blurred pixels back.
        // The result stays at w by h; outWidth and outHeight are not used.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        blur(px, w, h, RADIUS);
        small.setPixels(px, 0, w, 0, 0, w, h);
        return small;
    }

    /** Box blur, one horizontal and one vertical pass. */
    private static void blur(int[] px, int w, int h, int r) {
        int[] tmp = new int[px.length];
        // Rows first into tmp, then columns back into px: in the second pass each line is a
        // column, lines are 1 apart and pixels step by w.
        pass(px, tmp, w, h, r, 1, w);
        pass(tmp, px, h, w, r, w, 1);
    }

    /** Averages each line of n pixels (step) over lines of count (lineStep). */
    private static void pass(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0, c = 0;
                // The window is clamped at the edges, so c varies: with r 25, pixel 0 averages
                // pixels 0 to 25, which is 26 values.
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
                    int p = in[base + k * step];
                    // Unsigned shift keeps alpha in 0 to 255 even when the top bit is set.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    c++;
                }
                out[base + i * step] = (a / c) << 24 | (red / c) << 16 | (g / c) << 8 | (b / c);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same constant id for every instance, matching equals and hashCode, so blurred
        // results are cached under one key per source.
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
