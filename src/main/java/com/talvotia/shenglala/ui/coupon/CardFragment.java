/*
 * Shows a coupon web page in a WebView that requires an Alibc login first. initView sets up the
 * WebView and a pull-to-refresh that only reloads, and createView triggers the first load.
 * initOpenUrl loads the page straight away when logged in. Otherwise it logs in, then loads the
 * page, copies four session fields into the stored UserInfo and, if the app user is logged in,
 * posts a bind request. Every link the page tries to open is handed to AlbcHandler.urlPage, and
 * destroying the fragment tears down the trade SDK.
 */
package com.talvotia.shenglala.ui.coupon;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgCouponBinding;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.ToastUtil;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CardFragment extends BaseFragment {

    private FrgCouponBinding mBinding;
    private MainActivity mainActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity, or attaching throws ClassCastException.
        // The reference is needed on login failure to switch tabs.
        mainActivity = (MainActivity) context;

    }

    @Override
    public int getLayout() {
        return R.layout.frg_coupon;
    }

    /**
     * Left empty because loading happens in createView and on each pull-to-refresh instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(ViewDataBinding root) {
        // The binding must come from the frg_coupon layout returned by getLayout, or this cast
        // fails.
        mBinding = (FrgCouponBinding) root;
        // WebView settings are applied once here, while initOpenUrl runs again on every refresh.
        initWebView();
        mBinding.smartRefreshLayout.setEnableLoadmore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initOpenUrl();
                // The refresh indicator is closed right after the load or login is started,
                // without waiting for the page to finish.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
            }
        });

    }

    @Override
    public void createView() {
        super.createView();
        initOpenUrl();
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);

    }

    private void initOpenUrl() {
        // The login state is checked on every call, so a refresh while logged out starts the login
        // flow again.
        if (AlbcHandler.getInstance().isLogin()) {
            mBinding.webView.loadUrl("https://h5.m.taobao.com/app/cppkg/list.html?couponType=1");
        } else {
            AlbcHandler.getInstance().login(getActivity(), new AlibcLoginCallback() {
                @Override
                public void onSuccess() {
                    mBinding.webView.loadUrl("https://h5.m.taobao.com/app/cppkg/list.html?couponType=1");
                    //获取淘宝用户信息
                    Session session = AlibcLogin.getInstance().getSession();
                    // Read-modify-write: the stored UserInfo keeps its other fields, and only
                    // openId, openSid, nick and avatar are overwritten from the session.
                    UserInfo userInfo = SpManager.getUserInfo();
                    userInfo.setOpenId(session.openId);
                    userInfo.setOpenSid(session.openSid);
                    userInfo.setNick(session.nick);
                    userInfo.setAvatar(session.avatarUrl);

                    SpManager.setUserInfo(userInfo);
                    // The bind request is sent only when the app account is logged in; otherwise
                    // the Taobao session is just saved locally.
                    if (SpManager.getIsLogin()) {
                        requestBindTB();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On login failure the page is never loaded, and the host switches to its
                    // curTab2 tab.
                    mainActivity.fragmentTabHost.setCurrentTab(mainActivity.curTab2);
                }
            });
        }

        // A new client is installed on each call to initOpenUrl, replacing the previous one.
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Because this returns true, the WebView itself never navigates, and every link
                // goes through AlbcHandler in native mode.
                AlbcHandler.getInstance().urlPage(url, OpenType.Native, getActivity(),
                        new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(final TradeResult tradeResult) {
                            }


                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtil.showDefautToast(IApp.mContext, msg);
                            }
                        });
                return true;
            }
        });

    }

    private void initWebView() {
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setDomStorageEnabled(true);
        mBinding.webView.getSettings().setAllowFileAccess(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setLoadWithOverviewMode(true);
    }
    //请求绑定TB
    private void requestBindTB() {
        // Both callbacks are empty, so the bind result, success or failure, has no effect here.
        HttpManager.post(getContext(), "tbk.t.bindTb", HttpManager.bindTbAccountMap(), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject obj) {

            }

            @Override
            public void onFail(int code) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The trade SDK is torn down whenever this fragment is destroyed.
        AlibcTradeSDK.destory();
    }
}
