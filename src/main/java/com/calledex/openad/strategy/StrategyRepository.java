/*
 * Fetches the per-scene partner lists over HTTP and caches them in one process-wide instance.
 * loadStrategies appends the params to the key URL as query parameters, parses the reply's
 * "result" object into SceneConfigs, and replaces the cache only when every step succeeds. A
 * failure is logged and leaves the previous cache in place. getConfig retries the fetch with the
 * remembered key and params while nothing is cached. Both methods are synchronized, so other
 * callers wait while a fetch runs, which can take up to a five-second connect timeout plus a
 * five-second read timeout.
 */
package com.calledex.openad.strategy;

import android.net.Uri;
import android.text.TextUtils;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scenes' strategies, fetched from the strategy key (the URL the app's EventListener names):
 * a reply whose "result" maps each scene to its partners in order.
 */
public class StrategyRepository {

    private static final StrategyRepository INSTANCE = new StrategyRepository();

    private String strategyKey;
    private Map<String, String> params;
    private Map<String, SceneConfig> configs;

    public static StrategyRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void loadStrategies(String key, Map<String, String> params) {
        // Remembered even when empty or when the fetch fails, so getConfig can retry with the same
        // key and params.
        this.strategyKey = key;
        this.params = params;
        // An empty key, such as the one DefaultEventListener returns, skips the fetch, so configs
        // keeps its old value, which is null if nothing ever loaded.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Uri.Builder uri = Uri.parse(key).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
                // A reply without "result" yields null here, and the loop below then throws, which
                // lands in the catch with the cache unchanged.
                Map<String, List<AdStrategy>> result = new Gson().fromJson(reply.get("result"),
                        new TypeToken<Map<String, List<AdStrategy>>>() {}.getType());
                Map<String, SceneConfig> loaded = new HashMap<>();
                for (Map.Entry<String, List<AdStrategy>> scene : result.entrySet()) {
                    loaded.put(scene.getKey(), new SceneConfig(scene.getKey(), scene.getValue()));
                }
                // Assigned only after every scene is built, so a failed parse never leaves a
                // half-filled map.
                configs = loaded;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger.w("load strategies failed: " + e);
        }
    }

    /**
     * Runs in the background; fetches again first when no fetch has succeeded yet.
     */
    public synchronized SceneConfig getConfig(String scene) {
        // Retries on every call until one fetch succeeds; with an empty key each retry returns at
        // once.
        if (configs == null) {
            loadStrategies(strategyKey, params);
        }
        return configs == null ? null : configs.get(scene);
    }
}
