package com.calvofen.tomatotime.prize;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** Clicks as a user does: ButterKnife's debounce flag is static, and a test that ended before the
 * looper ran its reset leaves it off, so it is let go first; the looper is idled after. */
final class Ui {
    static void click(View view) {
        try {
            // The field is static, so it is set with a null receiver. If it cannot be found, the
            // test fails instead of clicking with the flag left off.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
