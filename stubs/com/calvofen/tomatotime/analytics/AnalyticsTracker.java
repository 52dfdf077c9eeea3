// Stand-in for the Umeng analytics SDK (not available): it only logs each event with android.util.Log.
package com.calvofen.tomatotime.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    public static void trackEvent(Context context, String eventId) {
        Log.d(TAG, "event: " + eventId);
    }

    /**
     * params may be null.
     */
    public static void trackEvent(Context context, String eventId, Map<String, String> params) {
        Log.d(TAG, "event: " + eventId + " " + params);
    }
}
