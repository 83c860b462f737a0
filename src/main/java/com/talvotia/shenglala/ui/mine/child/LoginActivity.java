/*
 * Phone-and-code sign-in screen: the bound LoginHandler receives taps, checks the number and code,
 * and hands them to requestCode or requestLogin. A successful code request starts countTime, which
 * locks the code button and counts down on it. A successful login parses the returned UserInfo.
 * When an Alibc session exists with a different nick, the session is merged into it. The record is
 * stored through SpManager, UserInfoEvent and ProfitEvent are posted, and the screen closes. Every
 * path reads mBinding, which onCreate fills before the handler is bound.
 */
package com.talvotia.shenglala.ui.mine.child;

import android.content.Intent;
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
import com.talvotia.shenglala.databinding.ActLoginBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.UserInfoEvent;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.util.RxUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Holds the inflated act_login views; assigned in onCreate before the handler is set, so
     * handler calls always find it set.
     */
    private ActLoginBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_login);
        StatusBarUtil.setTranslucent(this, 0);
        // The layout's handler variable gets this inner object, whose methods read mBinding and
        // can finish this activity.
        mBinding.setHandler(new LoginHandler());
    }

    public class LoginHandler {
        public void back(View view) {
            finish();
        }

        public void getCode(View view) {
            requestCode();
        }

        /**
         * The phone is checked before the code, so a bad number shows only the phone toast even if
         * the code is also empty; isEmpty runs first, so an empty string never reaches
         * isTelephonNumber.
         */
        public void login(View view) {
            String phone = mBinding.etTel.getText().toString();
            String code = mBinding.etCode.getText().toString();
            if (!phone.isEmpty() && ToolUtils.isTelephonNumber(phone)) {
                if (code.isEmpty()) {
                    ToastUtil.showDefautToast(LoginActivity.this, "请输入验证码");
                    return;
                } else {
                    requestLogin(phone, code);
                }
            } else {
                ToastUtil.showDefautToast(LoginActivity.this, "请输入有效手机号");
                return;
            }
        }

        /**
         * Opens CommandRegisterActivity, not RegisterActivity, and leaves this screen open beneath
         * it before recording the statistics event.
         */
        public void goRegister(View view) {
            Intent registerIntent = new Intent(LoginActivity.this, CommandRegisterActivity.class);
            startActivity(registerIntent);
            SxgStatisticsManager.addEvent(LoginActivity.this, "kumLoginNew");
        }
    }

    private void requestLogin(String phone, String verifycode) {
        // Nothing is done on failure, so the screen stays open and the user can try again.
        HttpManager.post(this, "tbk.t.login", HttpManager.loginMap(phone, verifycode), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
                ToastUtil.showDefautToast(LoginActivity.this, "登录成功");
                // The user record is the "data" object of the response, reserialised and parsed
                // into UserInfo.
                UserInfo userInfo = JsonUtil.fromJsonString(obj.getJSONObject("data").toJSONString(), UserInfo.class);
                // With an Alibc session whose nick differs from the server's, the session's
                // openId, openSid, nick and avatar overwrite the returned values, the merged
                // record is stored and requestBindTB is sent. With no session, or a matching nick,
                // the server record is stored as is.
                if (AlbcHandler.getInstance().isLogin()) {
                    Session session = AlibcLogin.getInstance().getSession();
                    if (!session.nick.equals(userInfo.getNick())) {
                        userInfo.setOpenId(session.openId);
                        userInfo.setOpenSid(session.openSid);
                        userInfo.setNick(session.nick);
                        userInfo.setAvatar(session.avatarUrl);
                        SpManager.setUserInfo(userInfo);
                        requestBindTB();
                    } else
                        SpManager.setUserInfo(userInfo);
                } else {
                    SpManager.setUserInfo(userInfo);
                }
                // The login flag and both events follow the store in every branch, and finish runs
                // last, so the screen closes only after a successful login.
                SpManager.setIsLogin(true);
                EventBus.getDefault().post(new UserInfoEvent());
                EventBus.getDefault().post(new ProfitEvent());
                finish();
            }

            @Override
            public void onFail(int code) {
            }
        });
    }

    private void requestCode() {
        String phone = mBinding.etTel.getText().toString();
        // Same phone check as login; countTime is called only from onSuccess, so a failed send
        // leaves the button usable.
        if (!phone.isEmpty() && ToolUtils.isTelephonNumber(phone)) {
            HttpManager.post(this, "kml.util.sms", HttpManager.VerifyCodeMap(phone, "tk_login"), false,
                    new CallBack() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            countTime();
                        }

                        @Override
                        public void onFail(int code) {

                        }
                    });
        } else {
            ToastUtil.showDefautToast(this, "请输入有效手机号");
        }
    }

    /**
     * Both callbacks are empty, so the result of the bind request is never looked at and login
     * goes on regardless.
     */
    private void requestBindTB() {
        HttpManager.post(LoginActivity.this, "tbk.t.bindTb", HttpManager.bindTbAccountMap(), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * interval(0, 1 s) emits 0 at once and then one value per second; take(61) keeps 0 through 60.
     * The label therefore reads 60s, 59s, down to 1s, and at the 60th second reaches 0, when the
     * button is re-enabled and relabelled. Binding to DESTROY disposes the timer if the screen
     * closes first, so no tick touches a destroyed view.
     */
    private void countTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the timer is subscribed, so tvCode ignores taps from the first
                        // tick until the count reaches 0.
                        mBinding.tvCode.setClickable(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // aLong runs 0 to 60, so time runs 60 to 0; for example the tick with
                        // aLong 45 shows 15s.
                        long time = 60 - aLong;
                        if (time == 0) {
                            mBinding.tvCode.setClickable(true);
                            mBinding.tvCode.setText("获取验证码");
                        } else {
                            mBinding.tvCode.setText(time + "s");
                        }
                    }
                });
    }
}
