/*
 * Shows one web page whose address and optional title come from the "url" and "title" intent
 * extras. A ProgressDialog appears before loading and is dismissed when a page finishes. The
 * WebViewClient keeps every link inside this WebView. As a result, the back key first walks the
 * WebView history and closes the activity only when no history is left.
 */
package com.talvotia.shenglala.ui;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.databinding.ActWebBinding;

public class WebActivity extends BaseActivity {
    private ActWebBinding mBinding;
    private String mUrl;
    private String title;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_web);
        mUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the guide bar's own title unchanged.
        if (!TextUtils.isEmpty(title)) {
            mBinding.topGuideBar.setTitle(title);
        }
        dialog = new ProgressDialog(this);
        dialog.show();
        // JavaScript and DOM storage are enabled and file access is turned off. Wide viewport
        // together with overview mode scales the page to the screen width.
        mBinding.web.getSettings().setJavaScriptEnabled(true);
        mBinding.web.getSettings().setDomStorageEnabled(true);
        mBinding.web.getSettings().setAllowFileAccess(false);
        mBinding.web.getSettings().setAllowFileAccessFromFileURLs(false);
        mBinding.web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mBinding.web.getSettings().setUseWideViewPort(true);
        mBinding.web.getSettings().setLoadWithOverviewMode(true);
        mBinding.web.loadUrl(mUrl);
        mBinding.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is shown only once, in onCreate. The first finished page hides it,
                // and later navigations show no progress indicator.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before the page finished: the dialog's window goes with the activity.
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With WebView history present, the back key goes back a page; otherwise the activity
        // closes normally.
        if (mBinding.web.canGoBack()) {
            mBinding.web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
