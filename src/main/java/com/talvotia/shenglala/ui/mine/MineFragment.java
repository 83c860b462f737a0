/*
 * Shows the account screen, reading the stored user and login flag from SpManager to toggle the
 * phone, fan-group, logout, login and profit views, and reports the image cache size. init() does
 * that refresh; it runs from initView and again on every UserInfoEvent, for which initView
 * registers and onDestroy unregisters. MineHandler, set on the binding, takes the layout's click
 * actions: logout rewrites SpManager and re-runs init, authorize logs in through AlbcHandler and
 * copies the session into the stored user, and the rest open pages or clear the cache.
 */
package com.talvotia.shenglala.ui.mine;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.albc.AlbcHandler;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgMineBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.UserInfoEvent;
import com.talvotia.shenglala.manager.ActivityManager;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.mine.child.CommandRegisterActivity;
import com.talvotia.shenglala.util.GlideCacheUtil;
import com.talvotia.shenglala.util.ImageUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    private FrgMineBinding mBinding;

    @Override
    public int getLayout() {
        return R.layout.frg_mine;
    }

    @Override
    public void initView(ViewDataBinding binding) {

        mBinding = (FrgMineBinding)binding;

        mBinding.setHandler(new MineHandler());

        // Paired with the unregister in onDestroy; without it onEventMainThread never receives
        // UserInfoEvent and the header stays stale after a registration elsewhere.
        EventBus.getDefault().register(this);

        init();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void createView() {
        super.createView();

        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        // 获取缓存
        mBinding.tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(getContext()));

        // tvAuthorize follows the AlbcHandler login state, which is separate from the app login
        // flag that init checks; authorize() also shows it after a successful login.
        if (AlbcHandler.getInstance().isLogin()){
            mBinding.tvAuthorize.setVisibility(View.VISIBLE);
        }else {
            mBinding.tvAuthorize.setVisibility(View.GONE);
        }
    }

    /**
     * Posts tbk.t.bindTb with the map HttpManager builds; both callbacks are empty, so the screen
     * does not change whatever the outcome. authorize() calls it only when the app login flag is
     * set.
     */
    private void requestBindTB() {
        HttpManager.post(getContext(), "tbk.t.bindTb", HttpManager.bindTbAccountMap(), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Both branches set the visibility of the same five views, so a call after any state change
     * replaces the previous layout state rather than adding to it.
     */
    private void init() {
        UserInfo userInfo = SpManager.getUserInfo();
        if (SpManager.getIsLogin()){
            mBinding.tvTel.setVisibility(View.VISIBLE);
            mBinding.tvRedPerson.setVisibility(View.VISIBLE);
            mBinding.tvLoginout.setVisibility(View.VISIBLE);
            mBinding.llLogin.setVisibility(View.GONE);
            // rlProfit shows only for a user with an adzone id.
            if (!TextUtils.isEmpty(userInfo.getAdzone_id())){
                mBinding.rlProfit.setVisibility(View.VISIBLE);
            }else {
                mBinding.rlProfit.setVisibility(View.GONE);
            }
            // Without an avatar URL the default drawable is set explicitly, so an avatar loaded
            // for an earlier user does not linger.
            if (!TextUtils.isEmpty(userInfo.getAvatar())){
                ImageUtil.loadCircleImage(userInfo.getAvatar(), mBinding.ivAvtar);
            }else {
                mBinding.ivAvtar.setImageResource(R.drawable.default_avtar);
            }
            String mobile= userInfo.getMobile();
            // Masks the middle four digits, e.g. 13812345678 becomes 138****5678; any other length
            // leaves tvTel's text as it was before.
            if(mobile.length() == 11){
                mBinding.tvTel.setText(mobile.substring(0,3) + "****" +mobile.substring(7,11));
            }
            // Cleared when there is no red info so an earlier user's fan-group name does not
            // remain.
            if (userInfo.getRedInfo() != null){
                mBinding.tvRedPerson.setText(userInfo.getRedInfo().getNickname()+"粉丝团");
            }else {
                mBinding.tvRedPerson.setText("");
            }
        }else {
            mBinding.ivAvtar.setImageResource(R.drawable.default_avtar);
            mBinding.tvTel.setVisibility(View.GONE);
            mBinding.tvRedPerson.setVisibility(View.GONE);
            mBinding.tvLoginout.setVisibility(View.GONE);
            mBinding.llLogin.setVisibility(View.VISIBLE);
            mBinding.rlProfit.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because init touches views; FreeRegisterActivity posts this
     * event after it has stored the new user and set the login flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        init();
    }

    public class MineHandler {

        /**
         * Does nothing when the stored user has no red info; otherwise it opens the benefit URL,
         * or shows a toast when that URL is empty.
         */
        public void profit(View view){
            RedUserInfo redUserInfo = SpManager.getUserInfo().getRedInfo();
            if (redUserInfo != null){
                if (!TextUtils.isEmpty(redUserInfo.getBenifit_url())){
                    SxgUrlManager.parseUrl(getContext(),getActivity(),redUserInfo.getBenifit_url(),"");
                }else {
                    ToastUtil.showDefautToast(getContext(),"暂无");
                }
            }
        }
        /**
         * The flag and an empty UserInfo are stored before init runs, so init reads them and takes
         * its logged-out branch.
         */
        public void loginout(View view){
            SpManager.setIsLogin(false);
            SpManager.setUserInfo(new UserInfo());
            init();
            //通知首页刷新收益
            EventBus.getDefault().post(new ProfitEvent());
        }
        public void login(View view){
            Intent intent = new Intent(getContext(), CommandRegisterActivity.class);
            startActivity(intent);
            SxgStatisticsManager.addEvent(getContext(),"kumJoinFans","我的");
        }
        public void order(View view) {

            // Only failures are reported, by showing the SDK's message in a toast; a successful
            // trade is ignored.
            AlbcHandler.getInstance().ordersPage(0, false, OpenType.Native, getActivity(), new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(TradeResult tradeResult) {

                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtil.showDefautToast(getContext(), s);
                }
            });

        }

        /**
         * On login success the session's open id, sid, nick and avatar URL overwrite those fields
         * of the stored user, which is saved back; the server bind follows only if the app login
         * flag is set. A failed login is ignored.
         */
        public void authorize(View view){
            if (AlbcHandler.getInstance().isLogin()){
                ToastUtil.showDefautToast(getContext(), "您已授权");
            }else {
                AlbcHandler.getInstance().login(getActivity(), new AlibcLoginCallback() {
                    @Override
                    public void onSuccess() {

                        Session session = AlibcLogin.getInstance().getSession();
                        UserInfo userInfo = SpManager.getUserInfo();
                        userInfo.setOpenId(session.openId);
                        userInfo.setOpenSid(session.openSid);
                        userInfo.setNick(session.nick);
                        userInfo.setAvatar(session.avatarUrl);

                        SpManager.setUserInfo(userInfo);

                        mBinding.tvAuthorize.setVisibility(View.VISIBLE);

                        if (SpManager.getIsLogin()){
                            requestBindTB();
                        }

                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
            }
        }

        public void recommend(View view){
            SxgStatisticsManager.addEvent(getContext(), "kumMyCommend");
            ActivityManager.openUrlInApp(getContext(),"file:///android_asset/sllservicecontract.html","");
        }

        /**
         * The size label is re-read one second after the clear call, not immediately; the Handler
         * belongs to the thread running the click, so the update runs on the main thread.
         */
        public void clearCache(View view){
            GlideCacheUtil.getInstance().clearImageAllCache(getContext());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //更新缓存size
                    mBinding.tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(getContext()));
                }
            }, 1000);

        }

    }

}
