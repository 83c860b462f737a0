/*
 * Hosts a WebView with a progress bar, turns on JavaScript and DOM storage, turns off caching, and
 * hands every navigation to SxgUrlManager before loading anything itself. Loads go through
 * loadUrlWithExraHeader, which sets the user agent and an extra token header by comparing the
 * url's host with the API server's host, so user details reach only that host. The WebViewClient
 * and the chrome client pass progress, title and page-finish events to the listeners the host
 * screen registers. setActivity supplies the Activity handed to the url parser; until it is
 * called, null is passed.
 */
package com.talvotia.shenglala.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.listener.NotifyListener;
import com.talvotia.shenglala.constants.BizConstant;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.util.DeviceUtils;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class SxgWebView extends LinearLayout {

	/**
	 * Every method reads this field, so after changeWebView swaps it they act on the replacement
	 * view.
	 */
	protected WebView mWebview;

	/** log tag */
	private static final String TAG = "WebView";

	private String			url;
	private OnProcessListener		mOnProcessListener;
	private OnPageFinishListener mPageFinishListener;
	private ProgressBar mProgressBar;
	private Context mContext;
	private OnTitleChangeListener mTitleChangeListener;
	private Activity act;
	/** The WebView's own user agent, before the app's part. */
	private String mSystemUserAgent;
	public void setActivity(Activity act){
		this.act = act;
	}
	
	public SxgWebView(Context context) {
		super(context);
		init(context,null);
	}

	public SxgWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	/**
	 * Inflating with this as root attaches the layout's children directly; it must run before
	 * initWebView, because mWebview comes from the inflated layout.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.mContext=context;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_webview, this);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		mWebview = (WebView) view.findViewById(R.id.webView);

		initWebView();
	}

	private void initWebView() {
		// Exposes showToast to page scripts as AndroidFunc.showToast; it is registered before any
		// page loads.
		mWebview.addJavascriptInterface(new JavaScriptInterface(mContext), "AndroidFunc");
		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebview.getSettings().setDomStorageEnabled(true);

		// Starts without user details; loadUrlWithExraHeader sets the user agent again for each
		// url.
		setUserAgent(false);
		
		
		if (BizConstant.isTest() && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		mWebview.setWebViewClient(new MyWebViewClient());

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress reaches 100 when loading finishes, which hides the bar; any lower value
				// shows it again, so the next load brings the bar back.
				if (newProgress >= 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	/**
	 * withUser: the logged-in user's token, id and device id are added, for the app's own server only.
	 */
	public static String getUserAgent(boolean withUser) {
		// Builds the app name and version prefix; only when withUser is true and a user is logged
		// in does it append token, user id, gender and device id in parentheses, followed by a
		// space.
		StringBuffer userAgent = new StringBuffer();
		userAgent.append("shenglala/" + ToolUtils.getAppVersion());
		if (withUser && SpManager.getIsLogin()) {
			userAgent.append(" (").append("token ").append(SpManager.getUserInfo().getToken()).append("; ").append("userid ").append(SpManager.getUserInfo().getId()).append("; ")
					.append("gender").append(SpManager.getSex()).append("; ").append("joker1").append(DeviceUtils.getDeviceId()).append(")").append(" ");
		}
		return userAgent.toString();
	}

	private void setUserAgent(boolean withUser) {
		// Cached on the first call so later calls prefix the WebView's own string rather than one
		// that already carries a prefix; without this, each call would stack another prefix.
		if (mSystemUserAgent == null) {
			mSystemUserAgent = mWebview.getSettings().getUserAgentString();
		}
		String userAgent = getUserAgent(withUser) + mSystemUserAgent;
		mWebview.getSettings().setUserAgentString(userAgent);
	}

	/**
	 * Whether the url is on the host of the app's API server, the one host that gets the user's token.
	 */
	private static boolean isAppHost(String url) {
		// Hosts are compared exactly, so a subdomain of the API host does not match and gets no
		// user data.
		return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BizConstant.getApiUrl()).getHost());
	}

	public void loadUrlWithExraHeader(String url) {
		this.url = url;
		boolean appHost = isAppHost(url);
		// Set before loadUrl so the request carries the matching agent. For example, a logged-in
		// user loading a url on the API host sends the token both in the agent and as a "token"
		// header; any other host gets neither.
		setUserAgent(appHost);
		Map<String, String> mapAdditionalHeaders = new HashMap<String, String>();
		if (SpManager.getIsLogin() && appHost)
			mapAdditionalHeaders.put("token", SpManager.getUserInfo().getToken());

		if (mapAdditionalHeaders.size() > 0)
			mWebview.loadUrl(url, mapAdditionalHeaders);
		else
			mWebview.loadUrl(url);

		filterShimo(url); 
	}

	/**
	 * Removes the current view from its parent, adds the new one at the end of that parent and
	 * repoints mWebview; the new view gets none of the settings or clients applied in initWebView.
	 */
	private void changeWebView(WebView webView) {
		ViewGroup parent = (ViewGroup) mWebview.getParent();
		parent.removeView(mWebview);
		parent.addView(webView);
		mWebview = webView;
	}

	private class MyWebViewClient extends WebViewClient {

		// 页面url跳转
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The fallback below runs only when parseUrl returns false. Its listener finishes the
			// screen on "close", and otherwise forwards the process name and data, also updating
			// the title listener on "h5title".
			if (!SxgUrlManager.parseUrl(mContext,act, url, null, "h5", false, false, new NotifyListener() {
				
				@Override
				public void onNotify(Object obj, Object param) {
					String process = (String) obj;
					Map<String,String> data = (Map<String, String>) param;
					if ("close".equals(process)) {
						((Activity) mContext).finish();
					} else {
						if ("h5title".equals(process) && mTitleChangeListener != null) {
							mTitleChangeListener.onTitleChange(data.get("title"));
						}
						if (mOnProcessListener != null) {
							mOnProcessListener.onProcess(process, data);
						}
					}
				}
			})) {
				// Fallback by scheme: mailto and tel go to the system, http and https reload here
				// with the header logic, and anything else is parsed as an intent: URI.
				if (url.startsWith("mailto:") || url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						mContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No mail or phone app on this device.
					}
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					loadUrlWithExraHeader(url);
				} else {
				    try {
				        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);  
				        // Adding the browsable category and clearing the component and selector
				        // leaves only activities that accept browsable links as targets, not a
				        // component named inside the url.
				        intent.addCategory(Intent.CATEGORY_BROWSABLE);  
				        intent.setComponent(null);  
				        intent.setSelector(null);  
				        mContext.startActivity(intent); 
				    } catch (Exception ex) {

				    }
				}
			}
			// Always true, so the WebView never follows a link on its own; every load that happens
			// is one started above.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Reads the title from mWebview rather than the view argument.
			String currentTitle = mWebview.getTitle();
			if (mPageFinishListener != null) {
				mPageFinishListener.onPageFinished(currentTitle, url);
			}

			filterShimo(url);
		}
	}

	//去除页面没用到的元素
	private void filterShimo(String url) {
		// Runs only for urls containing a fixed host string, and removes page elements through
		// jQuery's $, so it has effect only if the page defines $.
		if (!TextUtils.isEmpty(url) && url.contains("shimo.im")) {
            String shimoUrl = "javascript:$('#footer').remove();$('.save-to-shimo-btn').remove();$('.mobile-header').remove();";
            mWebview.loadUrl(shimoUrl);
        }

	}

	public class JavaScriptInterface {

		/**
		 * Shadows the outer mContext, holding the same Context passed in initWebView.
		 */
		Context mContext;

		JavaScriptInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void showToast(String toast) {
			ToastUtil.showDefautToast(mContext, toast);
		}
	}

	//调用页面中的js方法
	public void callJsFunc(String callback, String extraInfo) {
		if (!TextUtils.isEmpty(callback)) {
			// extraInfo is inserted as raw script text, so string arguments must arrive already
			// quoted: callJsFunc("onResult", "'ok'") runs javascript:onResult('ok').
			mWebview.loadUrl("javascript:" + callback + "(" + extraInfo + ")");
		}
	}

	public void setProgressBarVisible(boolean visible) {
		mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean canGoBack() {
		return mWebview.canGoBack();
	}

	public void goBack() {
		mWebview.goBack();
	}

	public String getUrl() {
		return mWebview.getUrl();
	}

	public WebView getWebview() {
		return mWebview;
	}

	public void setOnPageFinishListener(OnPageFinishListener pageFinishListener) {
		this.mPageFinishListener = pageFinishListener;
	}
	
	public void setOnProcessListener(OnProcessListener onProcessListener) {
		this.mOnProcessListener = onProcessListener;  
	}
	
	public void setOnTitleChangeListener(OnTitleChangeListener titleChangeListener) {
		this.mTitleChangeListener = titleChangeListener;
	}

	public interface OnPageFinishListener {
		public void onPageFinished(String title, String url);
	}
	
	public interface OnProcessListener {
		public void onProcess(String process, Map<String,String> data);
	}
	
	public interface OnTitleChangeListener {
		public void onTitleChange(String title);
	}

}
