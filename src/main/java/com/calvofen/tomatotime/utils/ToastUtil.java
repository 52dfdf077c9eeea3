/*
 * Shows short toasts from a string or a string resource; every overload ends in the Context and
 * String one, which drops empty text.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvofen.tomatotime.base.BaseApplication;

public class ToastUtil {

    /**
     * Shows a short toast with the application context; empty text is skipped.
     */
    public static void showToast(String text) {
        showToast(BaseApplication.getInstance(), text);
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance(), resId);
    }

    public static void showToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast independent of an activity that may finish
        // meanwhile.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // Resolving the id first puts resource strings through the same empty-text check.
        showToast(context, context.getString(resId));
    }
}
