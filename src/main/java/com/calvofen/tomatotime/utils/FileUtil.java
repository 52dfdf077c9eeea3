/*
 * Loads a whole asset into memory as a string.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Reads a file from assets as UTF-8 text.
     */
    public static String readAssetFileData(Context context, String assetName) throws IOException {
        // try-with-resources closes the asset stream even when reading fails; the IOException
        // still reaches the caller.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once after every byte is gathered keeps a multi-byte UTF-8 character split
            // across two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
