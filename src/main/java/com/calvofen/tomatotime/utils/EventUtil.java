/*
 * Registers, unregisters and posts through the process-wide default EventBus, checking
 * isRegistered first so repeated calls do nothing.
 */
package com.calvofen.tomatotime.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper around the default EventBus.
 */
public class EventUtil {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
