package com.alibaba.baichuan.android.trade.callback;

/**
 * Stand-in for the Taobao sign-in SDK's result callback (not served by any registry).
 */
public interface AlibcLoginCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
