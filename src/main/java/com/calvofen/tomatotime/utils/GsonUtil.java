package com.calvofen.tomatotime.utils;

import com.google.gson.Gson;

/**
 * Gson工具类
 */

public class GsonUtil {
    /**
     * 通过Gson方式深拷贝类
     * @param src 原对象
     * @param classOfT 要复制的对象类
     * @return  深copy对象
     */
    public static <T> T deepCopy(T src, Class<T> classOfT) {
        // A round trip through JSON yields a new object graph; any serialization failure returns
        // null instead of throwing.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(src, classOfT);
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
