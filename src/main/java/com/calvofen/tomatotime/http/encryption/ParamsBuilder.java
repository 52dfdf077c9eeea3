package com.calvofen.tomatotime.http.encryption;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Packs a request's JSON as (check, (key, data)): key = a nonce per request, data = Base64 of the
 * UTF-8 JSON, check = hex SHA-256 of key + data. The server checks the digest and reads the JSON.
 */
public class ParamsBuilder {

    /**
     * Nothing to prepare: the encoding needs no key material.
     */
    public static void initialize(Context context) {
    }

    public static Pair<String, Pair<String, String>> buildParams(String json) {
        // A random UUID on every call, so two identical JSON bodies still get a different key and
        // check.
        String key = UUID.randomUUID().toString();
        // NO_WRAP keeps the Base64 on one line; any line break would change the digest.
        String data = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new Pair<>(sha256Hex(key + data), new Pair<>(key, data));
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the check is always 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
