/*
 * Runs the launch screen. It first asks for READ_PHONE_STATE and settles the device id from the
 * answer, then binds the views and waits three seconds before opening MainActivity. When the saved
 * user info holds a RedUserInfo, the inviter's avatar and nickname are shown for three more
 * seconds first, so that path takes about six seconds. Both timers are bound to the DESTROY event,
 * so leaving the splash early drops the pending jump.
 */
package com.talvotia.shenglala.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.util.DeviceUtils;
import com.talvotia.shenglala.util.ImageUtil;
import com.talvotia.shenglala.util.Installation;
import com.talvotia.shenglala.util.RxUtil;
import com.talvotia.shenglala.util.ToolUtils;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
	private ImageView iv_enter;
	private ImageView iv_avtar;
	//红包页面
	private LinearLayout ll_red_page;
	private TextView tv_red;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		StatusBarUtil.setTranslucent(this);
		RxPermissions rxPermission = new RxPermissions(this);
		// requestEach emits one Permission for each name requested. With the single name here,
		// initView runs once, after the answer is known.
		rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
			@Override
			public void accept(@NonNull Permission permission) throws Exception {
				if (permission.granted) {
					DeviceUtils.getDeviceId();
				} else {
					// On denial, the id from getFallbackDeviceId is written straight into
					// DeviceUtils.mDeviceId. On grant, the id is left to DeviceUtils.getDeviceId.
					DeviceUtils.mDeviceId = getFallbackDeviceId();
				}
				initView();
			}
		});
	}

	/**
	 * Tries ANDROID_ID, then Build.SERIAL, then Installation.id, and keeps the first non-empty
	 * value. That value, with the suffix "shenglala" appended, is passed through
	 * ToolUtils.stringToMD5 and returned. deviceId starts as null, so the ANDROID_ID lookup always
	 * runs. Null is returned only when all three sources are empty.
	 */
	private String getFallbackDeviceId() {
		String deviceId = null;
		if (TextUtils.isEmpty(deviceId)) {
			/**
			 * 获取DeviceId(唯一标识) 2
			 */
			deviceId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(deviceId)) {
			/**
			 * 获取DeviceId(唯一标识) 3
			 */
			deviceId = Build.SERIAL;
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Installation.id(this);
		}

		if (!TextUtils.isEmpty(deviceId)) {
			// The suffix is added before hashing. A given raw id therefore always yields the same
			// stored value, but not the value that hashing the raw id alone would give.
			deviceId = ToolUtils.stringToMD5(deviceId + "shenglala");
		}
		return deviceId;
	}

	/**
	 * Second stage, used only for users with inviter info. It hides the enter image, shows the red
	 * page, and after three more seconds opens MainActivity and finishes.
	 */
	private void showRedWelcome() {
		iv_enter.setVisibility(View.GONE);
		ll_red_page.setVisibility(View.VISIBLE);
		Observable.timer(3, TimeUnit.SECONDS)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(this.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						Intent intent = new Intent(SplashActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}
				});
	}

	private void initView() {
		iv_enter = (ImageView) findViewById(R.id.iv_enter);
		iv_avtar = (ImageView) findViewById(R.id.iv_avtar);
		ll_red_page = (LinearLayout) findViewById(R.id.ll_red_page);
		tv_red = (TextView) findViewById(R.id.tv_red);
		// info is final so that the timer callback below can read it. A null value skips the red
		// page entirely.
		final RedUserInfo info = SpManager.getUserInfo().getRedInfo();
		if (info != null) {
			ImageUtil.loadCircleImage(info.getAvatar(), iv_avtar);
			// The nickname is wrapped in a colored font tag ahead of the fixed welcome text, and
			// Html.fromHtml turns the markup into styled text.
			tv_red.setText(Html.fromHtml("<font color='#F3244B'>"+info.getNickname()+"</font>带你赚钱去"));
		}
		Observable.timer(3, TimeUnit.SECONDS)
				.compose(RxUtil.rxSchedulerHelper())
				.compose(this.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						// The branch is chosen by the info captured before the wait, so a change
						// to the saved user info during those three seconds has no effect.
						if (info != null) {
							showRedWelcome();
						} else {
							Intent intent = new Intent(SplashActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
						}
					}
				});
	}
}
