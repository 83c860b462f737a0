/*
 * Wraps the Alibaba Baichuan trade SDK behind one shared instance. Login checks and prompts go to
 * AlibcLogin, and each page method builds a link page, an order page or a detail page and hands it
 * to AlibcTrade.show with the caller's activity and callback. goTK is static and picks its own
 * page, open type and callback.
 */
package com.talvotia.shenglala.albc;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.util.ToastUtil;

/**
 * 淘宝授权和打开淘宝页面
 */
public class AlbcHandler {
    private static AlbcHandler instance;

    /**
     * Created on the first call and reused afterwards; it holds no state of its own.
     */
    public static AlbcHandler getInstance() {
        if (instance == null) {
            instance = new AlbcHandler();
        }
        return instance;
    }

    public boolean isLogin() {
        return AlibcLogin.getInstance().isLogin();
    }

    public void login(Activity activity, AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(activity, callback);
    }

    /**
     * 打开链接
     */
    public void urlPage(String url, OpenType openType, Activity activity, AlibcTradeCallback callback) {
        AlibcTrade.show(activity, new AlibcPage(url), openType, callback);
    }

    /**
     * 我的订单，status 0 为全部
     */
    public void ordersPage(int status, boolean allOrder, OpenType openType, Activity activity, AlibcTradeCallback callback) {
        AlibcTrade.show(activity, new AlibcMyOrdersPage(status, allOrder), openType, callback);
    }

    /**
     * 有优惠券领券，否则打开商品详情
     */
    public static void goTK(TKProductInfo product, final Activity activity) {
        AlibcBasePage page;
        // isEmpty treats null and "" alike, so a product without a coupon link opens its detail
        // page. With num_iid 12345 the page id is "12345".
        if (!TextUtils.isEmpty(product.getCoupon_click_url())) {
            page = new AlibcPage(product.getCoupon_click_url());
        } else {
            page = new AlibcDetailPage(String.valueOf(product.getNum_iid()));
        }
        // The open type is fixed to Native here, unlike the other methods, where the caller
        // chooses it.
        AlibcTrade.show(activity, page, OpenType.Native, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures show the SDK's message as a toast, and a success needs no action.
                ToastUtil.showDefautToast(activity, msg);
            }
        });
    }
}
