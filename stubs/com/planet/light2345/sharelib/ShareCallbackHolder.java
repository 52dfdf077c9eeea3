// Stand-in for the 2345 share library's ShareCallbackHolder (com.planet.light2345.sharelib, not served).
package com.planet.light2345.sharelib;

import com.planet.light2345.sharelib.config.ShareConfig;

/**
 * Holds the callback of the share or auth request in progress, for the WeChat callback activity.
 */
public class ShareCallbackHolder {
    private static final ShareCallbackHolder INSTANCE = new ShareCallbackHolder();
    private ShareConfig callback;

    public static ShareCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(ShareConfig callback) {
        this.callback = callback;
    }

    public ShareConfig getCallback() {
        return callback;
    }
}
