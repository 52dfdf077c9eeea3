/*
 * Mutable static settings: a startup mode, a 10-second interval range, a one-hour timeout and a
 * splash flag and key.
 */
package com.calvofen.tomatotime.config;

public class AppConfig
{
    public static int startupMode = 1;


    public static int minIntervalMillis = 10000;
    public static int maxIntervalMillis = 10000;
    public static int timeoutMillis = 3600000;
    public static String splashIntervalKey = "key_interval_splash";
    public static boolean splashEnabled = true;
}
