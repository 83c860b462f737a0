/*
 * Adds JavaScript-bridge handlers, called modes, to the base browser. It registers ShareMode and
 * then UserMode in a list and gives each one a listener that forwards callbacks to
 * mWebView.callJsFunc. Lifecycle, page-finished, back-press and activity-result events are then
 * passed to every mode in list order. Requests from the page arrive through onProcess as a page
 * name plus a data map, and each mode whose canProcess accepts that name handles it.
 */
package com.talvotia.shenglala.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.h5.mode.Mode;
import com.talvotia.shenglala.ui.h5.mode.ShareMode;
import com.talvotia.shenglala.ui.h5.mode.UserMode;
import com.talvotia.shenglala.widget.SxgWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExplorerActivity extends BaseExplorerActivity {

    /**
     * List order is dispatch order, so ShareMode sees each event before UserMode.
     */
    private List<Mode> mListMode = new ArrayList<>();

    private OnJsFuncListener mJsListener = new OnJsFuncListener() {
        @Override
        public void callJsFunc(String callback, String param) {
            mWebView.callJsFunc(callback, param);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareMode shareMode = new ShareMode(this);
        UserMode userMode = new UserMode(this);

        mListMode.add(shareMode);
        mListMode.add(userMode);

        for (Mode m : mListMode) {
            m.setJsListener(mJsListener);
        }

        shareMode.setShareListener(new ShareMode.ShareListener() {
            @Override
            public void showButton() {
                // Reached when the page sends "share" with method "immediately". It shows the
                // right-hand share button, and tapping it runs promptShare with the latest stored
                // data.
                mTopGuideBar.setBtnVisibility(true, true);
                mTopGuideBar.setRightBtnImage(R.drawable.btn_right_share);
                mTopGuideBar.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareMode.promptShare();
                    }
                });
            }
        });

        setOnPageFinishListener(new SxgWebView.OnPageFinishListener() {
            @Override
            public void onPageFinished(String title, String url) {
                // The title from the finished page overwrites any title already shown.
                mTopGuideBar.setTitle(title);
                for (Mode mode : mListMode) {
                    mode.onPageFinished(url);
                }
            }
        });

        mWebView.setOnProcessListener(new SxgWebView.OnProcessListener() {
            @Override
            public void onProcess(String page, Map<String, String> data) {
                // Every matching mode handles the request, not just the first. The current names
                // never overlap: ShareMode takes share and share_style, UserMode takes user.
                for (Mode mode : mListMode) {
                    if (mode.canProcess(page)) {
                        mode.process(page, data);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Mode mode : mListMode) {
            mode.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Modes are cleaned up before the activity's own teardown.
        for (Mode mode : mListMode) {
            mode.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // WebView history is unwound first. Only at its root do the modes get a chance to consume
        // the press, and the first one returning true stops it. Since neither current mode
        // overrides onBackPressed, control falls through to super.
        if (!mWebView.canGoBack()) {
            for (Mode mode : mListMode) {
                if (mode.onBackPressed()) {
                    return;
                }
            }
            super.onBackPressed();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Mode mode : mListMode) {
            mode.onActivityResult(requestCode, resultCode, data);
        }
    }
}
