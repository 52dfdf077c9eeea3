// Stand-in for the 2345 share library's ShareCallbackDispatcher (com.planet.light2345.sharelib, not served).
package com.planet.light2345.sharelib.util;

import com.planet.light2345.sharelib.ShareCallbackHolder;
import com.planet.light2345.sharelib.config.ShareConfig;

import java.util.Collections;
import java.util.Map;

/**
 * Hands a result to the registered callback once, then clears the registration.
 */
public class ShareCallbackDispatcher {
    private final ShareConfig config;

    private ShareCallbackDispatcher(ShareConfig config) {
        this.config = config;
    }

    public static ShareCallbackDispatcher from(ShareConfig config) {
        return new ShareCallbackDispatcher(config);
    }

    public static Map<String, String> toErrorData(String message) {
        return Collections.singletonMap("error", message);
    }

    public void onComplete(int platform, int action, Map<String, String> data) {
        if (release()) {
            config.onComplete(platform, action, data);
        }
    }

    public void onCancel(int platform, int action) {
        if (release()) {
            config.onCancel(platform, action);
        }
    }

    public void onError(int platform, int action, Map<String, String> data, Throwable t) {
        if (release()) {
            config.onError(platform, action, data, t);
        }
    }

    private boolean release() {
        if (ShareCallbackHolder.getInstance().getCallback() == config) {
            ShareCallbackHolder.getInstance().setCallback(null);
        }
        return config != null;
    }
}
