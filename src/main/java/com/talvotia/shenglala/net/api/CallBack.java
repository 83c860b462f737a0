package com.talvotia.shenglala.net.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Result of one HttpManager.post, delivered on the main thread.
 */
public interface CallBack {

    /**
     * The whole answer (code, msg, data) of a successful call.
     */
    void onSuccess(JSONObject data);

    /**
     * The server's error code, or HttpManager.NET_ERROR when no answer came.
     */
    void onFail(int code);
}
