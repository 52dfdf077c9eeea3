/*
 * Lifecycle callbacks registered in onCreate keep a weak reference to the activity most recently
 * created or resumed, and getTopActivity reads it. getInstance returns null until onCreate has
 * run. Because the reference is weak, a finished activity can still be collected while it is held
 * here.
 */
package com.calvofen.tomatotime.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Application base: holds the one instance and tracks the activity last created or resumed, for
 * code that has no context of its own (toasts, the re-login dialog).
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;
    /**
     * Starts out empty, so getTopActivity returns null before any activity exists.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public Activity getTopActivity() {
        return mTopActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only if the destroyed activity is the one held.
                // Example: A is created, then B is created and resumed, so B is held; destroying A
                // afterwards leaves B in place.
                if (mTopActivity.get() == activity) {
                    mTopActivity.clear();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
