/*
 * Checks WeChat availability and starts WeChat login through the Tencent SDK. checkWeixin returns
 * true only when WeChat is installed and its supported API level is at least Build.MIN_SDK_INT;
 * otherwise it passes a message to the listener as the result. wxLogin sends an OAuth
 * authorization request through the application-wide API from IApp.
 */
package com.talvotia.shenglala.manager;

import android.app.Activity;

import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.base.listener.NotifyListener;
import com.talvotia.shenglala.util.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {

    public static boolean checkWeixin(Activity context, NotifyListener listener){
        boolean result  = false;
        // This instance is built without an app id and is used only for the two checks below.
        IWXAPI api  = WXAPIFactory. createWXAPI(context, null );
        // Not installed is checked first, so the version check runs only on an installed client.
        if ( !api.isWXAppInstalled()) {
            if ( listener!= null )  listener.onNotify( "请先安装微信" , "");
        } else if ( api.getWXAppSupportAPI() < Build.MIN_SDK_INT) {
            if ( listener!= null )  listener.onNotify( "您当前的微信版本不支持" , "");
        } else  {
            result  = true;
        }
        return  result;
    }

    public static void wxLogin() {
        boolean isWxInstalled = IApp.getWxApi().isWXAppInstalled(); //判断是否安装微信客户端
        if(!isWxInstalled){
            ToastUtil.showDefautToast(IApp.mContext,"您还未安装微信客户端");
        }else{
            final SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user profile access; the state string comes back in the login
            // response.
            req.scope = "snsapi_userinfo";
            req.state = "kml_wx_login";
            IApp.getWxApi().sendReq(req);
        }
    }
}
