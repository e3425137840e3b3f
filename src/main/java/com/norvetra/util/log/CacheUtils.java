/*
 * Measures and clears the folder Glide uses for its disk cache inside the app's cache dir, using
 * FileSizeUtils to count and format the size.
 */
package com.norvetra.util.log;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Size and clearing of the image cache (Glide's disk cache under the cache dir).
 */
public class CacheUtils {

    private static File imageCacheDir(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** The image cache size as text, e.g. "3.20MB". */
    public static String getCacheSize(Context context) {
        return FileSizeUtils.format(FileSizeUtils.sizeOf(imageCacheDir(context)));
    }

    /** Deletes the cached image files and drops the images held in memory. */
    public static void clearImageCache(Context context) {
        // Only the folder's contents are deleted, and the folder itself stays. Glide expects
        // clearMemory to be called on the main thread.
        deleteContents(imageCacheDir(context));
        Glide.get(context).clearMemory();
    }

    /**
     * Each child folder is emptied before it is deleted, since File.delete removes only empty
     * folders. A missing or unreadable folder lists null and is skipped.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
