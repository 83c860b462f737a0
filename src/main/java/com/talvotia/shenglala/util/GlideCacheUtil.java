/*
 * Reports the size of Glide's disk cache as readable text and clears Glide's caches; getCacheSize
 * adds up the folder that DiskCache.Factory names by default under the context's cache dir, and
 * clearImageAllCache splits its work by whether it runs on the main looper.
 */
package com.talvotia.shenglala.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Size and clearing of Glide's image cache (the default internal disk cache folder).
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 缓存大小，如 "1.2 MB"
     */
    public String getCacheSize(Context context) {
        long size = getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        return android.text.format.Formatter.formatFileSize(context, size);
    }

    /**
     * 在主线程清除内存缓存并在子线程清除磁盘缓存；在其他线程只清除磁盘缓存
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide needs clearMemory on the main thread and clearDiskCache off it, so on the main
        // thread the disk part moves to a new thread, while elsewhere it runs where it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or a missing folder, and then the file's own
        // length is counted, which is 0 when it does not exist.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
