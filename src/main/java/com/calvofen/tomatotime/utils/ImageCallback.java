/*
 * Callback that receives a loaded image as a Drawable, which may be null.
 */
package com.calvofen.tomatotime.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * @Description: 获取图片回调
 */
public interface ImageCallback {
    void onResourceReady(@Nullable Drawable resource);
}
