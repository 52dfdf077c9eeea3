/*
 * Unpacks a zip archive entry by entry into a folder, checking each entry's resolved path against
 * the folder before writing anything for it.
 */
package com.calvofen.tomatotime.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * Extracts zipFile into folderPath, creating it if needed. An entry whose path would land
     * outside the folder makes it throw.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        // The trailing separator stops a sibling such as /files/theme2 from passing the prefix
        // check for /files/theme.
        String folderCanonical = folder.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths resolve .. and symlinks, so an entry named ../x resolves above
                // the folder and aborts the whole extraction; files already written stay.
                if (!target.getCanonicalPath().startsWith(folderCanonical)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Archives need not list parent directories, or may list them after their files,
                // so parents are created here.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
