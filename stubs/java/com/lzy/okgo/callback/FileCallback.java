package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Stand-in for OkGo 3's download callback (not served by any registry): the response is written
 * to destFileDir/destFileName; progress, success and finish are called on the main thread.
 */
public abstract class FileCallback {
    private final File mFile;

    public FileCallback(String destFileDir, String destFileName) {
        mFile = new File(destFileDir, destFileName);
    }

    public File getFile() {
        return mFile;
    }

    public abstract void onSuccess(Response<File> response);

    public void downloadProgress(Progress progress) {
    }

    /**
     * Called last, whether the download succeeded or failed.
     */
    public void onFinish() {
    }
}
