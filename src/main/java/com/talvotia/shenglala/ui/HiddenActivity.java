/*
 * A short-lived activity that serves as the target of notification taps. getNotificatinIntent
 * builds the intent that launches it. When that intent carries the notification extra, onCreate
 * calls ActivityManager.finishAllActivity and starts MainActivity with the same extra. The
 * activity finishes itself on every path.
 */
package com.talvotia.shenglala.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.ActivityManager;

/**
 * 没有界面 处理通知
 *
 */

public class HiddenActivity extends Activity {
	/**
	 * The same key is read from the incoming intent and written into the intent forwarded to
	 * MainActivity.
	 */
	private static final String INTENT_EXTRA_NOTIFICATION = "notification";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hidden);

		String notify = getIntent().getStringExtra(INTENT_EXTRA_NOTIFICATION);

		// Without the extra nothing is relaunched, and the activity simply closes.
		if (notify != null) {
			ActivityManager.getInstance().finishAllActivity();
			Intent it = new Intent(this, MainActivity.class);
			it.putExtra(INTENT_EXTRA_NOTIFICATION, notify);
			startActivity(it);
		}
		finish();
	}

	public static Intent getNotificatinIntent(Context context, String notification) {
		Intent intent = new Intent(context, HiddenActivity.class);
		if (notification != null) intent.putExtra(INTENT_EXTRA_NOTIFICATION, notification);
		// NEW_TASK is needed so that the intent can be started from a non-activity Context such as
		// a broadcast receiver.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
