/*
 * Wraps Glide loads into an ImageView, from a URL or a resource id, optionally with RequestOptions
 * built by the two factory methods here.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * Options with a placeholder and an error image, cropped to a circle when circle is set.
     */
    public static RequestOptions getDynamicOptions(boolean circle, int placeholderResId, int errorResId) {
        // The placeholder shows while loading and the error image when the load fails.
        RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(errorResId);
        return circle ? options.circleCrop() : options;
    }

    /**
     * Options without a placeholder or an error image.
     */
    public static RequestOptions getNoDefaultOptions() {
        return new RequestOptions();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of the context's activity, or to the
        // application's for other contexts.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        // The fragment overload makes the load follow the fragment's lifecycle rather than its
        // activity's.
        Glide.with(fragment).load(url).into(imageView);
    }
}
