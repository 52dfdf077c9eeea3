package com.calvofen.tomatotime.pserver;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * ACache-style object store: each key is one file of Java serialization under the app's files
 * directory, so what is put survives restarts.
 */
public class ObjectCache {
    private final File dir;

    private ObjectCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Every call builds a new instance over the same folder. Nothing is held in memory, so all
     * instances share what is stored.
     */
    public static ObjectCache get(Context context) {
        return new ObjectCache(new File(context.getFilesDir(), "ObjectCache"));
    }

    public void put(String key, Serializable value) {
        // The key is used as the file name, and an existing file is replaced. Failures are only
        // printed, so a caller cannot tell that the write did not happen.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under the key or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. A class whose serialized form changed since it was put
            // fails here and yields null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
