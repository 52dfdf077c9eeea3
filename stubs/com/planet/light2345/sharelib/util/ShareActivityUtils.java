// Stand-in for the 2345 share library's ShareActivityUtils (com.planet.light2345.sharelib, not served).
package com.planet.light2345.sharelib.util;

import android.app.Activity;

public class ShareActivityUtils {
    /**
     * The library's window setup for its callback activities; nothing is needed here.
     */
    public static void init(Activity activity) {
    }
}
