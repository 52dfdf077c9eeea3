// Stand-in for the 2345 share library's ShareConfig (com.planet.light2345.sharelib, not served).
package com.planet.light2345.sharelib.config;

import java.util.Map;

/**
 * The callback a share or auth request registers; platform and action are the library's codes.
 */
public interface ShareConfig {
    void onComplete(int platform, int action, Map<String, String> data);

    void onCancel(int platform, int action);

    void onError(int platform, int action, Map<String, String> data, Throwable t);
}
