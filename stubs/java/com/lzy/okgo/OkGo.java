/*
 * Downloads a GET into the FileCallback's file on OkHttp's threads and posts each callback to the
 * main looper, dropping any post whose call was cancelled by tag.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for OkGo 3 (not served by any registry): GET downloads over OkHttp into a
 * FileCallback's file, delivering progress and results on the main thread. Calls are tagged so
 * cancelTag stops them; a cancelled call delivers nothing more.
 */
public class OkGo {
    private static final OkGo sInstance = new OkGo();
    private final OkHttpClient mClient = new OkHttpClient();

    public static OkGo getInstance() {
        return sInstance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class GetRequest<T> {
        private final String mUrl;
        private Object mTag;

        GetRequest(String url) {
            mUrl = url;
        }

        public GetRequest<T> tag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * No onStart is delivered before the request, unlike OkGo.
         */
        public void execute(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Request request = new Request.Builder().url(mUrl).tag(mTag).build();
            sInstance.mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    post(call, new Runnable() {
                        @Override
                        public void run() {
                            // Unlike OkGo, which calls onError before onFinish, a failed request
                            // or a non-2xx response reaches the callback only as onFinish.
                            callback.onFinish();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        download(call, response);
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void download(Call call, okhttp3.Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(callback.getFile());
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // A progress post follows every buffer read, with no throttling such
                            // as OkGo's refresh interval.
                            final Progress progress = new Progress(done, total);
                            post(call, new Runnable() {
                                @Override
                                public void run() {
                                    callback.downloadProgress(progress);
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    post(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(callback.getFile()));
                            callback.onFinish();
                        }
                    });
                }

                private void post(final Call call, final Runnable runnable) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) {
                                runnable.run();
                            }
                        }
                    });
                }
            });
        }
    }
}
