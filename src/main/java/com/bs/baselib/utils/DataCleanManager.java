/*
 * Measures and empties the app's cache folders by walking the file tree recursively.
 */
package com.bs.baselib.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {
    /** Size of the app's cache directories, e.g. "1.25MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds the internal and external caches; for example, 1310720 bytes gives "1.25MB".
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    /** Deletes the contents of the app's internal cache directory. */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // Empties the folder but keeps the cache directory itself; the external cache is not
        // touched.
        if (files != null) for (File f : files) delete(f);
    }

    private static long sizeOf(File f) {
        // getExternalCacheDir returns null when external storage is unavailable, and that counts
        // as 0.
        if (f == null) return 0;
        File[] files = f.listFiles();
        // listFiles is null for a plain file, so its length is used.
        if (files == null) return f.length();
        long size = 0;
        for (File child : files) size += sizeOf(child);
        return size;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (files != null) for (File child : files) delete(child);
        f.delete();
    }
}
