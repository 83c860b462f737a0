/*
 * Registers a new account with a phone number and SMS code. FreeRegisterHandler, bound to the
 * layout, checks input: getCode requests a code and, once the server accepts, starts a 60-second
 * countdown on the code button; register posts number and code to tbk.t.register. A successful
 * registration goes through dealRegisterSuccess, which may merge in the AlbcHandler session and
 * bind the account, sets the login flag, and posts UserInfoEvent and ProfitEvent before the
 * activity finishes.
 */
package com.talvotia.shenglala.ui.mine.child;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.databinding.ActFreeRegisterBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.UserInfoEvent;
import com.talvotia.shenglala.manager.ActivityManager;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.util.RxUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FreeRegisterActivity extends BaseActivity {

    private ActFreeRegisterBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_free_register);

        mBinding.setHandler(new FreeRegisterHandler());
    }

    public class FreeRegisterHandler {

        public void back(View view) {
            finish();
        }

        public void getCode(View view){
            requestCode();
            SxgStatisticsManager.addEvent(FreeRegisterActivity.this, "kumRegisterAuth");//注册点击获取验证码
        }

        /**
         * The phone is checked before the code, so an empty or invalid number shows only the phone
         * message even when the code is empty too.
         */
        public void register(View view){

            String tel = mBinding.etTel.getText().toString();
            String verifycode = mBinding.etCode.getText().toString();
            if (tel.isEmpty() || !ToolUtils.isTelephonNumber(tel)){
                ToastUtil.showDefautToast(FreeRegisterActivity.this, "请输入有效手机号");
            }else {
                if (verifycode.isEmpty()){
                    ToastUtil.showDefautToast(FreeRegisterActivity.this, "请输入验证码");
                }else {
                    requestRegister(tel,verifycode);
                }
            }
        }

        public void statement(View view) {
            ActivityManager.openUrlInApp(FreeRegisterActivity.this,"file:///android_asset/sllservicecontract.html","");
        }

    }

    //注册
    private void requestRegister(String mobile,String verifycode){
        // Only success changes state: the data object is parsed into UserInfo, stored, and the
        // screen closes. A failure leaves the form as it is.
        HttpManager.post(FreeRegisterActivity.this, "tbk.t.register", HttpManager.registerMap(mobile,verifycode,null), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                UserInfo userInfo = JsonUtil.fromJsonString(data.getJSONObject("data").toJSONString(), UserInfo.class);
                dealRegisterSuccess(userInfo);
                finish();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * When AlbcHandler is logged in and the session nick differs from the registered user's nick,
     * the session's open id, sid, nick and avatar replace those fields and the account is bound on
     * the server; otherwise the user is stored as returned. The user is saved before the flag and
     * the events because MineFragment's UserInfoEvent handler re-reads both from SpManager.
     */
    private void dealRegisterSuccess(UserInfo userInfo){
        //是否是淘客授权账号
        if (AlbcHandler.getInstance().isLogin()){
            Session session = AlibcLogin.getInstance().getSession();
            // session.nick is the receiver, so a null nick from the server simply counts as a
            // different account.
            if (!session.nick.equals(userInfo.getNick())){    //不是同一个账号
                userInfo.setOpenId(session.openId);
                userInfo.setOpenSid(session.openSid);
                userInfo.setNick(session.nick);
                userInfo.setAvatar(session.avatarUrl);

                SpManager.setUserInfo(userInfo);
                requestBindTB();
            }else {     //是同一个账号
                SpManager.setUserInfo(userInfo);
            }
        }else {
            SpManager.setUserInfo(userInfo);
        }
        //设置是否为登录状态
        SpManager.setIsLogin(true);
        //通知我的刷新
        EventBus.getDefault().post(new UserInfoEvent());
        //通知首页刷新收益
        EventBus.getDefault().post(new ProfitEvent());
    }

    /**
     * Same bind request as in MineFragment; both callbacks are empty.
     */
    private void requestBindTB() {
        HttpManager.post(FreeRegisterActivity.this, "tbk.t.bindTb", HttpManager.bindTbAccountMap(), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    //验证码
    private void requestCode(){
        // The countdown starts only after the SMS request succeeds, so a failed send leaves the
        // button clickable for another try.
        final String phone = mBinding.etTel.getText().toString();
        if (phone.isEmpty() || !ToolUtils.isTelephonNumber(phone)){
            ToastUtil.showDefautToast(FreeRegisterActivity.this, "请输入有效手机号");
        }else {
            HttpManager.post(FreeRegisterActivity.this, "kml.util.sms", HttpManager.VerifyCodeMap(phone,"tk_reg"), false, new CallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    countTime();
                }

                @Override
                public void onFail(int errorCode) {

                }
            });
        }
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2 … at once and then every second, and take(61) stops after
     * tick 60. The label therefore runs from 60s down to 1s, and tick 60 gives t = 0, which
     * restores the button text and makes it clickable again. The button is made unclickable on
     * subscribe, and binding to DESTROY disposes the timer if the activity is destroyed before the
     * count ends.
     */
    private void countTime(){
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mBinding.tvCode.setClickable(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        long t = 60 - tick;
                        if (t == 0) {
                            mBinding.tvCode.setClickable(true);
                            mBinding.tvCode.setText("获取验证码");
                        } else {
                            mBinding.tvCode.setText(t + "s");
                        }
                    }
                });
    }

}
