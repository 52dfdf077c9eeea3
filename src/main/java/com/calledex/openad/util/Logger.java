package com.calledex.openad.util;

import android.util.Log;

/**
 * The mediation's log: warnings always, the rest only when the config asks for debug.
 */
public class Logger {

    private static final String TAG = "openad";
    /**
     * False by default, so log, debug, info and i print nothing until setDebug(true).
     */
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg) {
        info(msg);
    }

    /**
     * Warnings ignore the debug flag and always reach the log.
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
