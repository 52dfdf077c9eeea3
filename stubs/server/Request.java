// Part of the stand-in for the app's backend (see StubServer): one request as the endpoints read it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;

/**
 * params(): the query and form fields; when check/key/data are sent (ParamsBuilder: data = Base64
 * of the JSON, check = hex SHA-256 of key + data) the digest is checked (1001 when it fails) and the
 * JSON's members are merged in.
 */
public final class Request {
    private final String path;
    private final String method;
    private final JsonObject params = new JsonObject();
    private final List<String> pathParams;
    private final String token;

    Request(HttpExchange ex, String path, List<String> pathParams) throws ApiError {
        this.path = path;
        this.method = ex.getRequestMethod();
        this.pathParams = pathParams;
        this.token = ex.getRequestHeaders().getFirst("token");
        addFields(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = ex.getRequestBody()) {
                addFields(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new ApiError(1, "read failed");
            }
        }
        // the three fields sent empty make an unsigned request, known by its token
        if (params.has("check") && params.has("key") && params.has("data") && !params.get("data").getAsString().isEmpty()) {
            String key = params.remove("key").getAsString();
            String data = params.remove("data").getAsString();
            if (!sha256Hex(key + data).equals(params.remove("check").getAsString())) {
                throw new ApiError(1001, "check failed");
            }
            JsonObject json = JsonParser.parseString(
                    new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : json.keySet()) {
                params.add(name, json.get(name));
            }
        }
    }

    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    public JsonObject params() {
        return params;
    }

    /** The field as text (null when absent). */
    public String param(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The i-th {} of the route's path. */
    public String pathParam(int i) {
        return pathParams.get(i);
    }

    /** The "token" header, or null. */
    public String token() {
        return token;
    }

    private void addFields(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(name, value);
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
