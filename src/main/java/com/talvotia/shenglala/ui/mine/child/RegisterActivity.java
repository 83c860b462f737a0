/*
 * Invitation screen styled as an incoming video call. onCreate reads the invite code, video
 * address, avatar, background and name from the Intent extras, shows them and prepares the
 * VideoView. Through RegisterHandler the user asks for an SMS code, which starts a countdown, and
 * submits phone and code. On success requestRegister swaps the form for the call controls and
 * starts the video. It then hands the returned UserInfo to dealRegisterSuccess, which stores it,
 * may bind the Alibc session and posts the refresh events. The screen stays open after success;
 * the hang-up handler opens the benefit page and closes it.
 */
package com.talvotia.shenglala.ui.mine.child;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.databinding.ActRegisterBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.UserInfoEvent;
import com.talvotia.shenglala.manager.ActivityManager;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.ImageUtil;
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

public class RegisterActivity extends BaseActivity {

    /**
     * Assigned in onCreate before the handler is set and before initData and initVideoView read
     * it.
     */
    private ActRegisterBinding mBinding;
    /**
     * Passed unchanged as the invite argument of the register request; null when the extra is
     * missing.
     */
    private String inviteCode;
    /**
     * Address of the call video; when null the VideoView is given no path.
     */
    private String video_url;
    private String avtar;
    private String bg;
    /**
     * Inviter's name, concatenated into the status text in initData, the completion listener and
     * registration success.
     */
    private String redName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_register);
        // getStringExtra yields null for any extra the caller did not supply.
        inviteCode = getIntent().getStringExtra("inviteCode");
        video_url = getIntent().getStringExtra("video_url");
        avtar = getIntent().getStringExtra("avtar");
        bg = getIntent().getStringExtra("bg");
        redName = getIntent().getStringExtra("redName");
        StatusBarUtil.setTranslucent(this, 255);
        mBinding.setHandler(new RegisterHandler());
        // Both helpers need the extras read above and the binding, so they run last.
        initData();
        initVideoView();
    }

    private void initData() {
        ImageUtil.loadNormalImage(avtar, mBinding.ivAvtar);
        mBinding.tvName.setText(redName + "邀请你视频通话...");
        // The background goes into a SimpleTarget instead of an ImageView so the loaded drawable
        // becomes rlBg's background; DiskCacheStrategy.RESULT caches the fitted result on disk.
        Glide.with(this).load(bg).diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mBinding.rlBg.setBackground(resource);
            }
        });
    }

    private void initVideoView() {
        // The path is only set here, when the extra is given. Playback starts after a successful
        // registration or from the replay button.
        if (video_url != null) {
            Uri mVideoUri = Uri.parse(video_url);
            mBinding.videoView.setVideoPath(mVideoUri.toString());
        }
        // When the video ends, the status text changes to the call-ended wording and the replay
        // button appears.
        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBinding.tvName.setText("与" + redName + "通话结束");
                mBinding.tvReplay.setVisibility(View.VISIBLE);
            }
        });
        mBinding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showDefautToast(RegisterActivity.this, "连接错误，请重新连接");
                mBinding.tvReplay.setVisibility(View.VISIBLE);
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // and does not call the completion listener; the toast and replay button take its
                // place.
                return true;
            }
        });
    }

    /**
     * Shared by registration success and the replay button.
     */
    private void startPlay() {
        mBinding.videoView.start();
        mBinding.videoView.requestFocus();
    }

    public class RegisterHandler {
        public void back(View view) {
            finish();
        }

        /**
         * The statistics event is recorded on every tap, even when requestCode rejects the number.
         */
        public void getCode(View view) {
            requestCode();
            SxgStatisticsManager.addEvent(RegisterActivity.this, "kumRegisterAuth");
        }

        /**
         * Same phone-then-code checks as login, but with no early return, so kumRegisterConfirm is
         * recorded after every tap whatever the outcome.
         */
        public void submit(View view) {
            String phone = mBinding.etTel.getText().toString();
            String code = mBinding.etCode.getText().toString();
            if (!phone.isEmpty() && ToolUtils.isTelephonNumber(phone)) {
                if (code.isEmpty()) {
                    ToastUtil.showDefautToast(RegisterActivity.this, "请输入验证码");
                } else {
                    requestRegister(phone, code, inviteCode);
                }
            } else {
                ToastUtil.showDefautToast(RegisterActivity.this, "请输入有效手机号");
            }
            SxgStatisticsManager.addEvent(RegisterActivity.this, "kumRegisterConfirm");
        }

        /**
         * Hides the replay button before playing again; completion or an error shows it again.
         */
        public void replay(View view) {
            mBinding.tvReplay.setVisibility(View.GONE);
            startPlay();
        }

        /**
         * Reads benefit_url from the stored user's RedInfo. If present, from_vedio=1 is added
         * after "?" when the URL has no "?" and after "&" otherwise, so /page becomes
         * /page?from_vedio=1 and /page?a=1 becomes /page?a=1&from_vedio=1. It is then opened by
         * SxgUrlManager.parseUrl with the title 挂断. finish runs in either case.
         */
        public void exist(View view) {
            String url = SpManager.getUserInfo().getRedInfo().getBenifit_url();
            if (!TextUtils.isEmpty(url)) {
                StringBuilder finalUrl = new StringBuilder(url);
                if (!url.contains("?")) {
                    finalUrl.append("?from_vedio=1");
                } else {
                    finalUrl.append("&from_vedio=1");
                }
                SxgUrlManager.parseUrl(RegisterActivity.this, RegisterActivity.this, finalUrl.toString(), "挂断");
            }
            finish();
        }

        /**
         * 服务条款
         */
        public void statement(View view) {
            // Opens the terms page bundled in the app's assets in the in-app browser.
            ActivityManager.openUrlInApp(RegisterActivity.this, "file:///android_asset/sllservicecontract.html", "");
        }
    }

    private void requestCode() {
        String phone = mBinding.etTel.getText().toString();
        // Requests the code with the tk_reg type instead of login's tk_login; the countdown starts
        // only on success.
        if (!phone.isEmpty() && ToolUtils.isTelephonNumber(phone)) {
            HttpManager.post(this, "kml.util.sms", HttpManager.VerifyCodeMap(phone, "tk_reg"), false,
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

    private void requestRegister(String phone, String verifycode, String invite) {
        // Nothing happens on failure, so the form stays visible for another try.
        HttpManager.post(this, "tbk.t.register", HttpManager.registerMap(phone, verifycode, invite), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The form is hidden and the controls and video shown before playback starts; the
                // user record is stored afterwards.
                mBinding.llRegister.setVisibility(View.GONE);
                mBinding.llControl.setVisibility(View.VISIBLE);
                mBinding.videoView.setVisibility(View.VISIBLE);
                mBinding.tvName.setText("与" + redName + "正在通话中");
                startPlay();
                // The user record is the "data" object of the response, reserialised and parsed
                // into UserInfo.
                UserInfo userInfo = JsonUtil.fromJsonString(obj.getJSONObject("data").toJSONString(), UserInfo.class);
                dealRegisterSuccess(userInfo);
            }

            @Override
            public void onFail(int code) {
            }
        });
    }

    /**
     * Same merge as the login success path. Only when an Alibc session exists and its nick differs
     * do the session's openId, openSid, nick and avatar replace the server's values, and only then
     * is requestBindTB sent. In every branch the record is stored before the login flag is set and
     * the events posted. The activity is not finished, so the video keeps playing.
     */
    private void dealRegisterSuccess(UserInfo userInfo) {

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
        SpManager.setIsLogin(true);
        EventBus.getDefault().post(new UserInfoEvent());
        EventBus.getDefault().post(new ProfitEvent());
    }

    /**
     * Both callbacks are empty; the outcome of the bind request is not checked.
     */
    private void requestBindTB() {
        HttpManager.post(this, "tbk.t.bindTb", HttpManager.bindTbAccountMap(), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject obj) {
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * Same 61-tick countdown as in login: aLong 0 to 59 gives the labels 60s down to 1s. At aLong
     * 60 the button is re-enabled and reset, and the DESTROY binding stops the timer if the screen
     * closes first.
     */
    private void countTime() {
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
                    public void accept(Long aLong) throws Exception {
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

    /**
     * Only defers to BaseActivity.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only defers to BaseActivity; a running countdown is ended by its DESTROY binding rather than
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
