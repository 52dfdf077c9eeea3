package com.calvofen.tomatotime.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class ReadAssetsJsonUtil {

    /**
     * Parses json with Gson; an empty string gives null.
     */
    public static <T> T getGsonObject(String json, Class<T> clazz) {
        // Malformed json throws JsonSyntaxException here, unlike getJsonInFolder.
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Reads and parses folderPath/fileName from disk; null when the file is missing or invalid.
     */
    public static <T> T getJsonInFolder(String fileName, String folderPath, Class<T> clazz) {
        File file = new File(folderPath, fileName);
        // Decoded as UTF-8 whatever the platform default. Any failure, whether a missing file or
        // bad json, is printed and gives null.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
