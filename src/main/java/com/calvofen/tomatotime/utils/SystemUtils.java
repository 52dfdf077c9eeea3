package com.calvofen.tomatotime.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import java.lang.reflect.Field;

public class SystemUtils {

    /**
     * Android 8.0 throws "Only fullscreen opaque activities can request orientation" for a
     * translucent activity with a fixed orientation; clearing the orientation in its
     * ActivityInfo by reflection avoids it.
     */
    public static void fixAndroid26OrientationBug(Activity activity) {
        // Only API 26 is affected; 8.1 is left alone.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo info = (ActivityInfo) field.get(activity);
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
            } catch (Exception e) {
                // On any failure the orientation is left unchanged, and only the stack trace is
                // printed.
                e.printStackTrace();
            }
        }
    }
}
