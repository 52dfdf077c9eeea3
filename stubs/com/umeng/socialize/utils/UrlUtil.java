// Stand-in for Umeng share's UrlUtil (com.umeng.socialize, not served): help page addresses.
package com.umeng.socialize.utils;

public class UrlUtil {
    public static final String WX_ERROR_SIGN = "https://developer.umeng.example/social/wx-sign";
}
