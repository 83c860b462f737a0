/*
 * Sends each API call as one JSON POST and hands the parsed answer back on the main thread. post
 * wraps the method name and params together with the stored user token, the device id and the app
 * version, then enqueues the request on a shared OkHttpClient. When the answer arrives on an
 * OkHttp thread, deliver moves it to the main looper and routes it to CallBack. A missing or
 * unreadable answer gives onFail(NET_ERROR), a code of SUCCESS gives onSuccess, and any other code
 * gives a toast plus onFail(code). The static *Map helpers build the params for each method.
 */
package com.talvotia.shenglala.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.constants.BizConstant;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.DeviceUtils;
import com.talvotia.shenglala.util.DialogUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the API: one JSON POST to the current environment's URL carrying
 * {method, params, token, device_id, version}; the answer is {code, msg, data}.
 */
public class HttpManager {
    public static final int SUCCESS = 200;
    /**
     * onFail code when no answer came (no network, server down, unreadable answer).
     */
    public static final int NET_ERROR = -1;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every call, so all requests use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * showDialog shows DialogUtil's spinner until the answer arrives (context must then be an
     * Activity). A code other than SUCCESS is shown as a toast of the server's msg.
     */
    public static void post(final Context context, String method, Map<String, Object> params, final boolean showDialog, final CallBack callBack) {
        JSONObject body = new JSONObject();
        body.put("method", method);
        body.put("params", params);
        // The token is read from the stored user on every call, so a login that updates SpManager
        // takes effect on the next request.
        body.put("token", SpManager.getUserInfo().getToken());
        body.put("device_id", DeviceUtils.getDeviceId());
        body.put("version", ToolUtils.getAppVersion());
        // The URL is resolved per call from BizConstant, so switching environments affects later
        // requests.
        Request request = new Request.Builder().url(BizConstant.getApiUrl())
                .post(RequestBody.create(JSON_TYPE, body.toJSONString())).build();
        if (showDialog) {
            // Shown before enqueueing, and dismissed in deliver whatever the outcome.
            DialogUtil.showDialog(context, true);
        }
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer was received, so deliver(null) leads to onFail(NET_ERROR).
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject answer = null;
                try {
                    // An unreadable body leaves answer null, which is then treated like a network
                    // failure.
                    answer = JSON.parseObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The response is closed in finally so that the connection is released even
                    // when parsing throws.
                    response.close();
                }
                deliver(answer);
            }

            private void deliver(final JSONObject answer) {
                // CallBack, the toast and the dialog all touch the UI, so the result is moved from
                // the OkHttp thread to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog) {
                            DialogUtil.showDialog(context, false);
                        }
                        if (answer == null) {
                            callBack.onFail(NET_ERROR);
                        } else if (answer.getIntValue("code") == SUCCESS) {
                            callBack.onSuccess(answer);
                        } else {
                            ToastUtil.showDefautToast(context, answer.getString("msg"));
                            callBack.onFail(answer.getIntValue("code"));
                        }
                    }
                });
            }
        });
    }

    /**
     * The token already travels at the top level of the body, so this method needs no params.
     */
    public static Map<String, Object> loginByTokenMap() {
        return new HashMap<>();
    }

    public static Map<String, Object> checkUpdateMap(String version, boolean manual) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        map.put("manual", manual);
        return map;
    }

    /**
     * withSub 1 adds each category's sub-categories; type 0 lists all top categories, a column
     * type (2, 3, 4) only those with products in that column.
     */
    public static Map<String, Object> TopCategoriesMap(int withSub, int type) {
        // For example, withSub 1 and type 3 sends with_sub 1 and type 3.
        Map<String, Object> map = new HashMap<>();
        map.put("with_sub", withSub);
        map.put("type", type);
        return map;
    }

    public static Map<String, Object> TopCategorieMap(long id, int sortType, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("sort_type", sortType);
        map.put("page", page);
        return map;
    }

    public static Map<String, Object> TKHomeMap(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        return map;
    }

    public static Map<String, Object> loginMap(String mobile, String verifycode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifycode", verifycode);
        return map;
    }

    /**
     * type is the SMS template: tk_login or tk_reg.
     */
    public static Map<String, Object> VerifyCodeMap(String mobile, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return map;
    }

    /**
     * The Taobao identity stored on the user.
     */
    public static Map<String, Object> bindTbAccountMap() {
        // Reads the Taobao fields from the stored user, so these must be saved before this call.
        UserInfo userInfo = SpManager.getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("open_id", userInfo.getOpenId());
        map.put("open_sid", userInfo.getOpenSid());
        map.put("nick", userInfo.getNick());
        map.put("avatar", userInfo.getAvatar());
        return map;
    }

    /**
     * invite may be null (free registration).
     */
    public static Map<String, Object> registerMap(String mobile, String verifycode, String invite) {
        // Reuses the login fields and adds invite_code. fastjson leaves null map entries out by
        // default, so a null invite is not sent.
        Map<String, Object> map = loginMap(mobile, verifycode);
        map.put("invite_code", invite);
        return map;
    }

    public static Map<String, Object> checkInviteCodeMap(String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("invite_code", inviteCode);
        return map;
    }

    /**
     * category_id 0, a null top_cate_id or keyword and expire 0 leave that filter out; expire above
     * 0 keeps coupons ending within that many hours.
     */
    public static Map<String, Object> CategoryProductsMap(long categoryId, String topCateId, String keyword, int sortType, int expire, int page) {
        // Null topCateId or keyword values are dropped when the body is serialized, which leaves
        // those filters out of the request.
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("top_cate_id", topCateId);
        map.put("keyword", keyword);
        map.put("sort_type", sortType);
        map.put("expire", expire);
        map.put("page", page);
        return map;
    }

    public static Map<String, Object> searchMap(String keyword, int sortType, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("sort_type", sortType);
        map.put("page", page);
        return map;
    }

    /**
     * type is the column: 2 (9.9 picks), 3 (big coupons), 4 (seckill); category_id 0 is all.
     */
    public static Map<String, Object> ColumnProductsMap(long categoryId, int sortType, int type, int page) {
        // For example, categoryId 0, type 2 and page 1 asks for the first page of the 9.9 column
        // across all categories.
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("sort_type", sortType);
        map.put("type", type);
        map.put("page", page);
        return map;
    }
}
