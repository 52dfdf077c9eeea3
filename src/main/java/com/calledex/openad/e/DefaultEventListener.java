package com.calledex.openad.e;

/**
 * Used when the app gives no EventListener: no strategy source, so every scene has no partner.
 */
public class DefaultEventListener implements EventListener {

    @Override
    public String getStrategyKey() {
        // StrategyRepository returns early on an empty key, so no fetch happens and getConfig
        // returns null.
        return "";
    }
}
