package com.calledex.openad.util;

import com.calledex.openad.bean.SceneConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per scene, when an ad was last shown and the strategies it was shown with.
 */
public class AdTracker {

    private static final Map<String, Long> lastShown = new HashMap<>();
    private static final Map<String, SceneConfig> shownConfigs = new HashMap<>();

    public static synchronized void markShown(String scene) {
        // Wall-clock milliseconds; a later call for the same scene overwrites the earlier time.
        lastShown.put(scene, System.currentTimeMillis());
    }

    public static synchronized void cacheConfig(SceneConfig config) {
        // Keyed by scene name; a second config for the scene replaces the first.
        shownConfigs.put(config.getScene(), config);
    }
}
