package com.calvofen.tomatotime.ad;

import android.content.Context;

/**
 * Start-up hook of the app's remote settings (Parse). No settings service is used, so nothing is
 * started and the settings keep their defaults ("ad_switch" off).
 */
public class ParseInitHelper {

    public static void initParse(Context context) {
    }
}
