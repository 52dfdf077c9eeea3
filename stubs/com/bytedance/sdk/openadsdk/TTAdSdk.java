// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTAdSdk: the SDK is not served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager adManager;

    /**
     * The config is ignored here; Pangle's init reads the app id from it.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
