/*
 * Sorts incoming JPush broadcasts by their action string. A registration is only logged, and a
 * custom message has its extra string handed to JpushManager.onPushReceived. Notification received
 * and notification opened broadcasts fall into an empty branch, and any other action is logged as
 * unhandled.
 */
package com.talvotia.shenglala.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvotia.shenglala.manager.JpushManager;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";

	/**
	 * Fetched from the Context of the first broadcast this receiver instance gets, then reused for
	 * later broadcasts to the same instance.
	 */
	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// All actions are compared as plain strings, so an action that matches none of them
		// reaches the final else branch and is only logged.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Log.d(TAG, "JPush register succeed");

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");
			Log.d(TAG, "receive a message");
			// The raw extra string is forwarded without any parsing. Bundle.getString gives null
			// when the key is absent.
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			JpushManager.onPushReceived(context, extras);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())
				|| "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			// notification broadcasts are ignored here

		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
}
