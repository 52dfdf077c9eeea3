package com.calledex.openad.e;

/**
 * Gives a scene's priority; a negative value means unset.
 */
public interface StrategyProvider {

    /**
     * Any negative result means unset, not lowest priority.
     */
    int getPriority(String sceneId);
}
