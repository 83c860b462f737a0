package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's download progress (not served by any registry): bytes written so far and
 * the whole size (-1 when the server does not say).
 */
public class Progress {
    public final long currentSize;
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
