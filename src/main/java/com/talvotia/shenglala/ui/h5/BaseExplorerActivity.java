/*
 * A generic in-app browser. It reads the "url" and "title" extras, shows the title in the
 * TopGuideBar and loads the url into an SxgWebView. Title changes reported by the page keep the
 * bar in sync, and the back button finishes the activity. Subclasses reach the view through the
 * protected fields and hook page-finish events through setOnPageFinishListener.
 */
package com.talvotia.shenglala.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.widget.SxgWebView;
import com.talvotia.shenglala.widget.TopGuideBar;

public class BaseExplorerActivity extends BaseActivity {

    protected SxgWebView mWebView;
    protected TopGuideBar mTopGuideBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; requesting
        // them after content is set throws AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explorer);

        Intent intent = getIntent();
        // A missing extra yields null, and that null is passed on unchanged to
        // loadUrlWithExraHeader.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        mTopGuideBar = (TopGuideBar) findViewById(R.id.top_guide_bar);
        mWebView = (SxgWebView) findViewById(R.id.webview);

        mWebView.setActivity(this);
        // A null or empty title leaves the bar unchanged until the page reports one.
        if (title != null && !title.isEmpty()) {
            mTopGuideBar.setTitle(title);
        }

        mTopGuideBar.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mWebView.setOnTitleChangeListener(new SxgWebView.OnTitleChangeListener() {
            @Override
            public void onTitleChange(String title) {
                // The title arrives decoded by SxgUrlManager.
                mTopGuideBar.setTitle(title);
            }
        });

        mWebView.loadUrlWithExraHeader(url);
    }

    /**
     * The result reflects navigation inside the page, so it can differ from the "url" extra.
     */
    public String getUrl() {
        return mWebView.getUrl();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnPageFinishListener(SxgWebView.OnPageFinishListener listener) {
        mWebView.setOnPageFinishListener(listener);
    }

    public void loadUrl(String url) {
        mWebView.loadUrlWithExraHeader(url);
    }
}
