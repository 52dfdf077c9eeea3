package com.calledex.openad.util;

import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.para.StrategyCheckResult;

/**
 * Tells whether a scene has strategies to try (code 0) or none (code 1).
 */
public class StrategyParser {

    public static StrategyCheckResult parse(SceneConfig config, String scene) {
        // A null config and a null list both count as no strategy; an empty list still gives code
        // 0.
        if (config == null || config.getConfig() == null) {
            return new StrategyCheckResult(1, scene + " has no strategy");
        }
        return new StrategyCheckResult(0, scene + " strategies:" + config.getConfig().size());
    }
}
