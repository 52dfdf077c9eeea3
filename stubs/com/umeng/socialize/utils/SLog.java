// Stand-in for Umeng share's SLog (com.umeng.socialize, not served): its log.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    public static void I(String msg) {
        Log.i("umengsocial", msg);
    }
}
