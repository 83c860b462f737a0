/*
 * Base class for a handler of page requests. Subclasses must implement canProcess and process. The
 * lifecycle hooks default to doing nothing, and onBackPressed defaults to false, leaving the press
 * unconsumed. callJsFunc does nothing until setJsListener has been called.
 */
package com.talvotia.shenglala.ui.h5.mode;

import android.app.Activity;
import android.content.Intent;

import com.talvotia.shenglala.ui.h5.OnJsFuncListener;

import java.util.Map;

public abstract class Mode {

    protected Activity mActivity;
    protected OnJsFuncListener mJsListener;

    public Mode(Activity activity) {
        mActivity = activity;
    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    /**
     * Returning true stops ExplorerActivity's back handling before the activity's default.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onPageFinished(String url) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public abstract boolean canProcess(String page);

    public abstract void process(String page, Map<String, String> data);

    public void setJsListener(OnJsFuncListener listener) {
        mJsListener = listener;
    }

    public void callJsFunc(String callback, String param) {
        // With no listener set, the call is dropped without error.
        if (mJsListener != null) {
            mJsListener.callJsFunc(callback, param);
        }
    }
}
