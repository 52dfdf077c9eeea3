package com.calledex.openad.util;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.e.AdListener;

/**
 * Hands each ad event (request, filled, fill_failed, show, click, cached, reward) to the app's
 * AdListener, when it gave one.
 */
public class EventReporter {

    private static AdListener adListener;

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void report(String scene, AdStrategy strategy, String event) {
        // Logs even when no listener is set; strategy must not be null, since getPartener is
        // called on it.
        Logger.log(scene + "----" + strategy.getPartener() + " event:" + event);
        // With no listener set, events are only logged.
        if (adListener != null) {
            adListener.onAdEvent(scene, strategy, event);
        }
    }
}
