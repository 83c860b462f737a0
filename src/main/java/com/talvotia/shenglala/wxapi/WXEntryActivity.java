/*
 * Receives WeChat's answers in a short-lived activity: onCreate hands the intent to the app's
 * WeChat API, which calls onResp through this handler, and then the activity finishes at once.
 */
package com.talvotia.shenglala.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.manager.WxShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers a share or login request here; a share result goes on to the page through WxShareManager.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IApp.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only send-message answers are passed on; success becomes 200, and any other errCode
            // is passed as it is.
            WxShareManager.callback(resp.errCode == BaseResp.ErrCode.ERR_OK ? 200 : resp.errCode);
        }
    }
}
