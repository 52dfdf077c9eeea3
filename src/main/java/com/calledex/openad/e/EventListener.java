package com.calledex.openad.e;

/**
 * What the app tells the mediation: where its strategies come from.
 */
public interface EventListener {

    /**
     * @return the URL the scenes' strategies are fetched from
     */
    String getStrategyKey();
}
