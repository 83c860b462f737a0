/*
 * Lets a mode ask the page to run the JavaScript function named callback with param;
 * ExplorerActivity implements it by forwarding to its SxgWebView.
 */
package com.talvotia.shenglala.ui.h5;

public interface OnJsFuncListener {
    void callJsFunc(String callback, String param);
}
