/*
 * Wraps SharedPreferences so callers can read, write, remove and clear typed values, by string key
 * or by string resource id, in the default file "screentime" or in a named file. Every operation
 * goes through getSharedPreferences, which opens a file from the application context on first use
 * and caches it in sMap. Writes fill an Editor and hand it to handleEdit to persist. Integer-key
 * overloads first turn the id into a key string with resIdToKey, and string maps are stored as
 * JSON object text under a single key.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SPUtil {

    private static final String DEFAULT_NAME = "screentime";

    /**
     * Opened preference files keyed by file name; entries are added on first use and never
     * removed.
     */
    private static ConcurrentHashMap<String, SharedPreferences> sMap = new ConcurrentHashMap<>();

    public static void clear() {
        clear(DEFAULT_NAME);
    }

    /**
     * An empty name does nothing; otherwise every key in the named file is erased.
     */
    public static void clear(String name) {
        if (!TextUtils.isEmpty(name)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.clear();
                handleEdit(editor);
            }
        }
    }

    public static boolean contains(String key) {
        return contains(DEFAULT_NAME, key);
    }

    public static boolean contains(String name, String key) {
        boolean isContained = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                isContained = sp.contains(key);
            }
        }
        return isContained;
    }

    private static SharedPreferences.Editor getEditor(String name) {
        SharedPreferences sp = getSharedPreferences(name);
        return sp == null ? null : sp.edit();
    }

    /**
     * Reads the default file's string under key, defaulting to "{}", and copies each top-level
     * JSON field into the map as text via optString. Unparseable text returns an empty map: a
     * stored "abc" yields an empty map, while {"a":1} yields a mapped to "1".
     */
    public static HashMap<String, String> getMapValue(String key) {
        String text = getValue(key, "{}");
        HashMap<String, String> map = new HashMap<>();
        JSONObject json = null;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            return map;
        }
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String mapkey = it.next();
            map.put(mapkey, json.optString(mapkey));
        }
        return map;
    }

    /**
     * Returns null when the application context is unavailable or the name is empty, which makes
     * every caller skip its read or write.
     */
    private static SharedPreferences getSharedPreferences(String name) {
        SharedPreferences sp = null;
        if (CommonUtil.getApplication() != null && !TextUtils.isEmpty(name)) {
            if (!sMap.containsKey(name)) {
                sp = CommonUtil.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
                sMap.put(name, sp);
            }
            sp = sMap.get(name);
        }
        return sp;
    }

    public static float getValue(int key, float defValue) {
        return getValue(resIdToKey(key), defValue);
    }

    public static float getValue(String key, float defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    public static float getValue(String name, int key, float defValue) {
        return getValue(name, resIdToKey(key), defValue);
    }

    /**
     * The fallback differs from defValue. When name or key is empty, or the file can't be opened,
     * the result is 0. Only a missing key in an open file yields defValue.
     */
    public static float getValue(String name, String key, float defValue) {
        float value = 0;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                value = sp.getFloat(key, defValue);
            }
        }
        return value;
    }

    public static int getValue(int key, int defValue) {
        return getValue(resIdToKey(key), defValue);
    }

    public static int getValue(String key, int defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    public static int getValue(String name, int key, int defValue) {
        return getValue(name, resIdToKey(key), defValue);
    }

    /**
     * Same rule as the float reader: an empty name or key, or no file, returns 0 rather than
     * defValue.
     */
    public static int getValue(String name, String key, int defValue) {
        int value = 0;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                value = sp.getInt(key, defValue);
            }
        }
        return value;
    }

    public static long getValue(int key, long defValue) {
        return getValue(resIdToKey(key), defValue);
    }

    public static long getValue(String name, int key, long defValue) {
        return getValue(name, resIdToKey(key), defValue);
    }

    public static long getValue(String key, long defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    /**
     * Same rule as the float reader: an empty name or key, or no file, returns 0 rather than
     * defValue.
     */
    public static long getValue(String name, String key, long defValue) {
        long value = 0;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                value = sp.getLong(key, defValue);
            }
        }
        return value;
    }

    public static String getValue(int key, String defValue) {
        return getValue(resIdToKey(key), defValue);
    }

    public static String getValue(String key) {
        return getValue(key, "");
    }

    public static String getValue(String name, int key, String defValue) {
        return getValue(name, resIdToKey(key), defValue);
    }

    public static String getValue(String key, String defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    /**
     * Unlike the numeric readers, a file that can't be opened returns defValue, but an empty name
     * or key still returns the empty string.
     */
    public static String getValue(String name, String key, String defValue) {
        String value = "";
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                value = sp.getString(key, defValue);
            } else {
                value = defValue;
            }
        }
        return value;
    }

    public static boolean getValue(int key, boolean defValue) {
        return getValue(resIdToKey(key), defValue);
    }

    public static boolean getValue(String name, int key, boolean defValue) {
        return getValue(name, resIdToKey(key), defValue);
    }

    /**
     * An empty name or key, or no file, returns false whatever defValue is.
     */
    public static boolean getValue(String name, String key, boolean defValue) {
        boolean value = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(name);
            if (sp != null) {
                value = sp.getBoolean(key, defValue);
            }
        }
        return value;
    }

    public static boolean getValue(String key, boolean defValue) {
        return getValue(DEFAULT_NAME, key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously. commit()
     * writes synchronously and runs only below API 14.
     */
    private static void handleEdit(SharedPreferences.Editor editor) {
        if (editor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void remove(String key) {
        remove(DEFAULT_NAME, key);
    }

    /**
     * Removes one key; an empty name or key is ignored.
     */
    public static void remove(String name, String key) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.remove(key);
                handleEdit(editor);
            }
        }
    }

    /**
     * Turns a string resource id into the key text it names. Any failure is printed and yields "".
     * Every reader and writer treats that as an empty key: reads return their fallback and writes
     * are skipped.
     */
    private static String resIdToKey(int id) {
        String key = "";
        try {
            key = CommonUtil.getApplication().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static void setValue(int key, float value) {
        setValue(resIdToKey(key), value);
    }

    public static void setValue(int key, int value) {
        setValue(resIdToKey(key), value);
    }

    public static void setValue(int key, long value) {
        setValue(resIdToKey(key), value);
    }

    public static void setValue(int key, String value) {
        setValue(resIdToKey(key), value);
    }

    public static void setValue(int key, boolean value) {
        setValue(resIdToKey(key), value);
    }

    public static void setValue(String key, float value) {
        setValue(DEFAULT_NAME, key, value);
    }

    public static void setValue(String key, int value) {
        setValue(DEFAULT_NAME, key, value);
    }

    public static void setValue(String name, int key, float value) {
        setValue(name, resIdToKey(key), value);
    }

    public static void setValue(String name, int key, int value) {
        setValue(name, resIdToKey(key), value);
    }

    public static void setValue(String name, int key, long value) {
        setValue(name, resIdToKey(key), value);
    }

    public static void setValue(String name, int key, String value) {
        setValue(name, resIdToKey(key), value);
    }

    public static void setValue(String name, int key, boolean value) {
        setValue(name, resIdToKey(key), value);
    }

    public static void setValue(String key, long value) {
        setValue(DEFAULT_NAME, key, value);
    }

    public static void setValue(String key, String value) {
        setValue(DEFAULT_NAME, key, value);
    }

    /**
     * Writers check only the key. An empty name still writes nothing, because getSharedPreferences
     * returns null for it, getEditor then returns null, and the write is skipped.
     */
    public static void setValue(String name, String key, float value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.putFloat(key, value);
                handleEdit(editor);
            }
        }
    }

    public static void setValue(String name, String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.putInt(key, value);
                handleEdit(editor);
            }
        }
    }

    public static void setValue(String name, String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.putLong(key, value);
                handleEdit(editor);
            }
        }
    }

    /**
     * A null value is ignored rather than stored. Other values are trimmed first, so "  25 " is
     * stored as "25".
     */
    public static void setValue(String name, String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.putString(key, value.trim());
                handleEdit(editor);
            }
        }
    }

    public static void setValue(String name, String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getEditor(name);
            if (editor != null) {
                editor.putBoolean(key, value);
                handleEdit(editor);
            }
        }
    }

    /**
     * Serialises the map with JSONObject and stores the text in the default file through the
     * String writer, in the form getMapValue parses back.
     */
    public static void setValue(String key, HashMap<String, String> value) {
        JSONObject json = new JSONObject(value);
        setValue(key, json.toString());
    }

    public static void setValue(String key, boolean value) {
        setValue(DEFAULT_NAME, key, value);
    }
}
