/*
 * Caches Serializable objects on disk, one file per key, with one CacheManager per folder path for
 * the whole process. The factories resolve a folder and go through open. The instance methods
 * write, read and delete files, each synchronized on that instance, and the other names only
 * forward.
 */
package com.norvetra.util.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ACache-style object cache: each key is one file under a folder of the app's cache dir, holding
 * the value written with Java serialization. Values must be Serializable.
 * get/getInstance/of open the current cache ("ACache"); getLegacy opens the folder an older version
 * kept in the files dir; getCache opens any folder under the cache dir.
 */
public class CacheManager {
    private static final String DEFAULT_DIR = "ACache";
    /**
     * The map is keyed by absolute path, so two factories naming the same folder get the same
     * instance and share its lock.
     */
    private static final Map<String, CacheManager> instances = new HashMap<>();

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Being static and synchronized, two threads asking for a new folder at once still create only
     * one instance.
     */
    private static synchronized CacheManager open(File dir) {
        String path = dir.getAbsolutePath();
        CacheManager manager = instances.get(path);
        if (manager == null) {
            manager = new CacheManager(dir);
            instances.put(path, manager);
        }
        return manager;
    }

    public static CacheManager get(Context context) {
        return getCache(context, DEFAULT_DIR);
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager of(Context context) {
        return get(context);
    }

    public static CacheManager getCache(Context context, String name) {
        return open(new File(context.getCacheDir(), name));
    }

    public static CacheManager getLegacy(Context context) {
        return open(new File(context.getFilesDir(), DEFAULT_DIR));
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so key "a" becomes file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Object value) {
        // A null value deletes the key instead of writing null.
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is made again here because it may have been deleted since construction, for
        // example when the cache dir is cleared.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the file, so a later read does not meet a half-written value.
            file(key).delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public String getString(String key) {
        Object value = getAsObject(key);
        // A value stored under the key that is not a String also yields null.
        return value instanceof String ? (String) value : null;
    }

    public String getAsString(String key) {
        return getString(key);
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed for the key.
        return file(key).delete();
    }
}
