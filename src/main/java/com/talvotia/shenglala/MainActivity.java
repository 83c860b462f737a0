/*
 * Hosts the app's four bottom tabs (home, classify, coupon and mine fragments) in a
 * FragmentTabHost and handles startup work. onCreate builds the tabs, picks the first visible tab
 * from the "tabIndex" extra, asks the server whether an update exists, and refreshes the stored
 * login token. It then forwards any push payload or link URI to SxgUrlManager. The tab-change
 * listener keeps curTab in step with the host so only the current tab's label is drawn in the
 * selected colour. Pressing back twice within two seconds ends the process.
 */
package com.talvotia.shenglala;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.constants.BizConstant;
import com.talvotia.shenglala.databinding.ActivityMainBinding;
import com.talvotia.shenglala.dialog.UpdateDialog;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgStatisticsManager;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.PushInfo;
import com.talvotia.shenglala.ui.bean.TabBean;
import com.talvotia.shenglala.ui.bean.UpdateReturnInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.classify.ClassifyFragment;
import com.talvotia.shenglala.ui.coupon.CardFragment;
import com.talvotia.shenglala.ui.main.MainFragment;
import com.talvotia.shenglala.ui.mine.MineFragment;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;
import com.talvotia.shenglala.util.JsonUtil;
import com.talvotia.shenglala.util.ToastUtil;
import com.talvotia.shenglala.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Milliseconds in one second, used by the double-press exit window.
     */
    private static final int SECOND = 1000;
    public FragmentTabHost fragmentTabHost;//声明对象
    /**
     * Index of the tab whose label is coloured as selected; starts at 0 to match the
     * setTabSelected(0, true) call in onCreate.
     */
    private int curTab = 0;
    /**
     * Public copy of curTab, taken only when the coupon tab (index 2) is entered.
     */
    public int curTab2;
    private ActivityMainBinding activityMainBinding;
    /**
     * Uptime in ms of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private String top_cate_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        fragmentTabHost = (FragmentTabHost) activityMainBinding.getRoot().findViewById(android.R.id.tabhost);

        int tabIndex = this.getIntent().getIntExtra("tabIndex", 0);
        top_cate_id = this.getIntent().getStringExtra("top_cate_id");
        initTab();
        // Colours tab 0 first because curTab starts at 0; if setCurrentTab below moves to another
        // tab, the change listener clears tab 0 and colours the new one.
        setTabSelected(0, true);
        // The extra is 1-based except that 0 also means the first tab: 0 and 1 both open index 0,
        // while 3 opens index 2, the coupon tab.
        if (tabIndex == 0) {
            fragmentTabHost.setCurrentTab(tabIndex);
        } else {
            fragmentTabHost.setCurrentTab(tabIndex - 1);
        }
        checkUpdate();
        // Only a session stored as logged in is refreshed; the request swaps the saved token for a
        // new one.
        if (SpManager.getIsLogin()) {
            HttpManager.post(this, "tbk.t.tokenLogin", HttpManager.loginByTokenMap(), false, new CallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    UserInfo userInfo = JsonUtil.fromJsonString(data.getJSONObject("data").toJSONString(), UserInfo.class);
                    UserInfo u = SpManager.getUserInfo();
                    // Only the token is copied into the stored user, so the other saved profile
                    // fields are kept as they were.
                    u.setToken(userInfo.getToken());
                    SpManager.setUserInfo(u);
                }

                @Override
                public void onFail(int code) {
                    // Per the comment below, 203 means the session is no longer valid: the stored
                    // login is wiped and the login screen opened.
                    if (code == 203) {
                        //需要重新登录
                        SpManager.setIsLogin(false);
                        SpManager.setUserInfo(new UserInfo());
                        Intent login = new Intent(MainActivity.this, LoginActivity.class);
                        MainActivity.this.startActivity(login);
                    }
                }
            });

        }
        openedOutSide(this.getIntent());
    }

    private void checkUpdate() {
        HttpManager.post(this, "kml.util.checkUpdate", HttpManager.checkUpdateMap(ToolUtils.getAppVersion(), false), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject info = data.getJSONObject("data");
                if (info != null) {
                    UpdateReturnInfo updateInfo = JsonUtil.fromJsonString(info.toJSONString(), UpdateReturnInfo.class);
                    // The dialog appears only when optionalupdate is present and is anything other
                    // than "N"; a missing data object or an empty value shows nothing.
                    if (!TextUtils.isEmpty(updateInfo.getOptionalupdate()) && !updateInfo.getOptionalupdate().equals("N")) {
                        UpdateDialog updateDialog = new UpdateDialog();
                        updateDialog.setData(updateInfo);
                        updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
                    }

                }
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    public String getTop_cate_id() {
        return top_cate_id;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 通过推送和scheme开启app
     *
     * @param intent
     */
    private void openedOutSide(Intent intent) {
        if (intent != null) {
            String notification = intent.getStringExtra("notification");
            if (!TextUtils.isEmpty(notification)) {
                PushInfo pushInfo = JsonUtil.fromJsonString(notification, PushInfo.class);
                SxgUrlManager.parseUrl(this, this, pushInfo.getAction(), pushInfo.getFrom());
            }
            String scheme = intent.getScheme();
            Uri uri = intent.getData();
            if (uri != null) {
                if ("shenglala".equals(scheme)) {

                }
                SxgUrlManager.parseUrl(this, this, uri.toString(), "scheme");
            }
        }
    }

    private void initTab() {
        List<TabBean> tabs = new ArrayList<>();
        TabBean tab_main = new TabBean(R.drawable.selector_main_tab, R.string.tab_main, MainFragment.class);
        TabBean tab_classify = new TabBean(R.drawable.selector_classify_tab, R.string.tab_classify, ClassifyFragment.class);
        TabBean tab_ticket = new TabBean(R.drawable.selector_ticket_tab, R.string.tab_ticket, CardFragment.class);

        TabBean tab_mine = new TabBean(R.drawable.selector_mine_tab, R.string.tab_mine, MineFragment.class);

        // setup must run before any addTab; fragments are placed in the realcontent container.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realcontent);
        tabs.add(tab_main);
        tabs.add(tab_classify);
        tabs.add(tab_ticket);
        // Adding order sets the tab indices 0 to 3 that the change listener's switch and
        // setTabSelected rely on.
        tabs.add(tab_mine);

        for (TabBean tab : tabs) {
            // The tab tag is the text of the tab's getText value.
            TabHost.TabSpec tabspec = fragmentTabHost.newTabSpec(String.valueOf(tab.getText()));
            tabspec.setIndicator(buildView(tab));
            fragmentTabHost.addTab(tabspec, tab.getFragment(), null);
        }

        fragmentTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Reads the index from the host rather than the tag, so the switch maps indices to
                // statistics labels.
                int tabIdx = fragmentTabHost.getCurrentTab();
                switch (tabIdx) {
                    case 0:
                        SxgStatisticsManager.addEvent(MainActivity.this, "kumTab", "首页");
                        break;
                    case 1:
                        SxgStatisticsManager.addEvent(MainActivity.this, "kumTab", "分类");
                        break;
                    case 2:
                        curTab2 = curTab;
                        SxgStatisticsManager.addEvent(MainActivity.this, "kumTab", "券包");
                        break;
                    case 3:
                        SxgStatisticsManager.addEvent(MainActivity.this, "kumTab", "我的");
                        break;
                }
                // Re-selecting the current tab only logs the statistics event; the label colours
                // change only when the index differs.
                if (tabIdx != curTab) {
                    MainActivity.this.setTabSelected(curTab, false);
                    curTab = tabIdx;
                    MainActivity.this.setTabSelected(curTab, true);

                    Log.d("MYPID", BizConstant.getPId());
                }
            }
        });
    }


    private View buildView(TabBean tabBean) {
        // Inflated without a parent; the tab widget attaches it when the spec is added.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_inditacar, null);
        ImageView tab_img = (ImageView) view.findViewById(R.id.tab_img);
        TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
        tab_img.setImageResource(tabBean.getImage());
        tv_tab_name.setText(tabBean.getText());
        return view;
    }

    private void setTabSelected(int curTab, boolean isSelect) {
        // The index must refer to an existing indicator, so this works only after initTab has
        // added the tabs.
        TextView tv = (TextView) fragmentTabHost.getTabWidget().getChildAt(curTab).findViewById(R.id.tv_tab_name);
        tv.setTextColor(getResources().getColor(isSelect ? R.color.tab_select : R.color.tab_normal));
    }


    /**
     * @Desc 返回键退出app
     */
    @Override
    public void onBackPressed() {
        // uptimeMillis does not jump when the wall clock changes, so the two-second window depends
        // only on elapsed time.
        long curBackPressTime = SystemClock.uptimeMillis();
        // Example: a press at 10,000 ms shows the toast and records 10,000. A second press at
        // 11,500 gives 1,500, which is not over 2,000, so the process exits. A press at 12,500
        // instead gives 2,500 and restarts the window.
        if ((curBackPressTime - lastBackPressTime) > (2 * SECOND)) {
            lastBackPressTime = curBackPressTime;
            ToastUtil.showDefautToast(this, "再次点击退出");
        } else {
            System.exit(0);
        }
    }

}
