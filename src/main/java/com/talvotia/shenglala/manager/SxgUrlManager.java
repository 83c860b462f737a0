/*
 * Routes a URL string to an in-app action. "shenglala:" links are rewritten to http so
 * java.net.URL can split out the host, which names the page, and the query, which getParams turns
 * into decoded parameters. openUrl then starts the matching screen or action and notifies the
 * listener. http and https links open in the in-app or external browser. The short overloads
 * default to autoOpenHttp true, an in-app browser and no listener.
 */
package com.talvotia.shenglala.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.listener.NotifyListener;
import com.talvotia.shenglala.ui.bean.TKProductInfo;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.ui.main.child.BigCouponActivity;
import com.talvotia.shenglala.ui.main.child.GoodChooseActivity;
import com.talvotia.shenglala.ui.main.child.KillGoodsActivity;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.util.NetUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SxgUrlManager {
    private static final String TAG = "SxgUrlManager";

    public static boolean parseUrl(Context context, Activity act, String url, String id, String from) {
        return parseUrl(context, act, url, id, from, true, false, null);
    }

    public static boolean parseUrl(Context context, Activity act, String url, String from) {
        return parseUrl(context, act, url, null, from, true, false, null);
    }

    public static boolean parseUrl(Context context, Activity act, String url, String from, boolean isOpenExternalBrowser) {
        return parseUrl(context, act, url, null, from, true, isOpenExternalBrowser, null);
    }

    /**
     * Returns false for an empty URL, no network (after a toast), no colon or an unhandled scheme.
     * It returns true once a shenglala or allowed http(s) link has been routed.
     */
    public static boolean parseUrl(Context context, Activity act, String url, String id, String from, boolean autoOpenHttp, boolean isOpenExternalBrowser, NotifyListener listener) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 没有网络
        if (!NetUtil.isNetAvailable()) {
            ToastUtil.showDefautToast(context, R.string.please_connect_and_retry2);
            return false;
        }

        int index = url.indexOf(":");
        if (index < 0) {
            return false;
        }
        String scheme = url.substring(0, index);
        if ("shenglala".equals(scheme)) {
            // Swap the app scheme for http so java.net.URL can split host and query
            String httpUrl = "http" + url.substring("shenglala".length(), url.length());
            try {
                URL u = new URL(httpUrl);
                String page = u.getHost();
                String query = u.getQuery();
                Map<String, String> map = null;
                // An empty map instead of null lets openUrl call map.get without null checks.
                if (query != null && !query.isEmpty()) {
                    map = getParams(query);
                } else {
                    map = new HashMap<>();
                }
                openUrl(context, act, page, map, from, listener);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // True is returned even when parsing failed, because the scheme itself was recognized.
            return true;
        } else if (autoOpenHttp && ("http".equals(scheme) || "https".equals(scheme))) {
            if (isOpenExternalBrowser) {
                ActivityManager.openUrlInExternal(context, url);
            } else {
                ActivityManager.openUrlInApp(context, url, "");
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the action from the page name; unknown pages do nothing, but the listener is still
     * told. Number parameters must be present and numeric, or the parse calls throw.
     */
    private static void openUrl(Context context, Activity act, String page, Map<String, String> map, String from, final NotifyListener listener) {
        switch (page) {
            case "tab": {
                Intent intent = new Intent(context, MainActivity.class);
                // The index parameter must be present and an integer, or parseInt throws.
                intent.putExtra("tabIndex", Integer.parseInt(map.get("index")));
                intent.putExtra("top_cate_id",map.get("top_cate_id"));
                // Every tracked activity is finished before MainActivity starts, so the tab screen
                // is reached without the earlier screens.
                ActivityManager.getInstance().finishAllActivity();
                context.startActivity(intent);
                break;
            }
            case "opentaobao": {
                // Decoded already by getParams.
                AlbcHandler.getInstance().urlPage(map.get("url"), OpenType.Native, act, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures surface only as a toast of the SDK message; success needs no
                        // action here.
                        ToastUtil.showDefautToast(context, msg);
                    }
                });
                break;
            }
            case "openapp": {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri  = Uri.parse(map.get("url"));
                intent.setData(uri);
                // Clearing the component and the selector keeps the intent implicit, so the system
                // picks whichever app handles the URL.
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                break;
            }
            case "login": {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                break;
            }
            case "detail": {
                // The product parameter carries a JSON object that is parsed into TKProductInfo.
                TKProductInfo tkProductInfo = JsonUtil.fromJsonString(map.get("product"), TKProductInfo.class);
                AlbcHandler.goTK(tkProductInfo, act);
                SxgStatisticsManager.addEvent(context, "kumProductSource", "粉丝团优惠券");
                break;
            }
            case "coupon": {
                Intent intent = new Intent(context, BigCouponActivity.class);
                context.startActivity(intent);
                break;
            }
            case "column": {
                int columnType= Integer.parseInt(map.get("type"));
                // Type 2 opens GoodChooseActivity; any other number, such as 1, opens
                // KillGoodsActivity and passes the type along.
                if(columnType==2){
                    Intent intent = new Intent(context, GoodChooseActivity.class);
                    intent.putExtra("title",map.get("title"));
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, KillGoodsActivity.class);
                    intent.putExtra("title",map.get("title"));
                    intent.putExtra("type",columnType);
                    context.startActivity(intent);
                }
                break;
            }
            case "cate": {
                Intent intent = new Intent(context, ClassifyDetail.class);
                // category_id and expire are added only when present, and each must be numeric
                // when given.
                if(map.get("category_id")!=null){
                    intent.putExtra("category_id",Long.valueOf(map.get("category_id")));
                }
                intent.putExtra("title",map.get("title"));
                intent.putExtra("top_cate_id",map.get("top_cate_id"));
                intent.putExtra("keyword",map.get("keyword"));
                if(map.get("expire")!=null){
                    intent.putExtra("expire",Integer.valueOf(map.get("expire")));
                }

                context.startActivity(intent);
                break;
            }
            case "copy": {
                String text = map.get("text");
                // Copies the decoded text parameter and confirms with a toast.
                ToolUtils.copyText(context, text);
                ToastUtil. showDefautToast(context, "文本已复制");
                break;
            }
            default:
                break;

        }
        // Runs for every page, including unknown ones, with the same decoded map.
        if (listener != null) {
            listener.onNotify(page, map);
        }
    }

    /**
     * Splits on "&" and then "=", keeping only pieces with exactly one "=". Values are URL-decoded
     * as UTF-8 but keys are not. For example, "a=1&b=x%20y&c&d=e=f" gives {a=1, b=x y}, since c
     * and d are dropped; a repeated key keeps its last value.
     */
    private static Map<String, String> getParams(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            String[] params = query.split("&");
            if (params != null) {
                for (String s : params) {
                    String[] param = s.split("=");
                    if (param != null && param.length == 2) {
                        if (param[0] != null && param[1] != null) {
                            String v = null;
                            try {
                                v = URLDecoder.decode(param[1], "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // If decoding throws the checked exception, the key is stored with a
                            // null value.
                            map.put(param[0], v);
                        }
                    }
                }
            }
        }
        return map;
    }

}
