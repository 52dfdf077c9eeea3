package com.calledex.openad.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters sent with the strategy request when the config sets a timeout.
 */
public class ExtraParamsBuilder {

    public static Map<String, String> build(Context context, int timeout) {
        Map<String, String> params = new HashMap<>();
        // The app's package name identifies which app asks for strategies.
        params.put("pkg", context.getPackageName());
        // Sent as decimal text; for example, 3000 becomes "3000".
        params.put("timeout", String.valueOf(timeout));
        return params;
    }
}
