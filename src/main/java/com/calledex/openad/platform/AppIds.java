/*
 * Static holders for per-network app and placement ids, shared by reading or assigning these
 * fields directly.
 */
package com.calledex.openad.platform;

public class AppIds {
    public static String baiduAppId;
    public static String tencentAppId;
    public static String baiduPlacementId;
    public static String tencentPlacementId;
    public static String gdtAppId;
    public static String toutiaoAppId;
    public static String ksAppId;
}
