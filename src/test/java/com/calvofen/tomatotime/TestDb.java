/*
 * Sets two private fields to null by reflection: the static DBHelper.sInstance and mFocusTimeDao
 * on the TomatoTaskStatsManager instance.
 */
package com.calvofen.tomatotime;

import com.calvofen.tomatotime.db.DBHelper;
import com.calvofen.tomatotime.manager.TomatoTaskStatsManager;

import java.lang.reflect.Field;

/** Drops the database singletons a previous test left open on its own (deleted) files. */
public final class TestDb {

    public static void reset() {
        try {
            set(DBHelper.class, null, "sInstance");
            set(TomatoTaskStatsManager.class, TomatoTaskStatsManager.getInstance(), "mFocusTimeDao");
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the calling test rather than letting it pass
            // silently.
            throw new AssertionError(e);
        }
    }

    /**
     * A null target writes a static field.
     */
    private static void set(Class<?> c, Object target, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, null);
    }
}
