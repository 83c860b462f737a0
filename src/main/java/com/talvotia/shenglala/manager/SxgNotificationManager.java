/*
 * Lazily created singleton that shows JPush messages as system notifications. Each notification
 * takes a fresh id from a counter. That id is used both as the notification id and as the
 * PendingIntent request code, so every notification keeps its own tap intent. Tapping opens
 * HiddenActivity with the whole PushInfo as JSON.
 */
package com.talvotia.shenglala.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.HiddenActivity;
import com.talvotia.shenglala.ui.bean.PushInfo;
import com.talvotia.shenglala.util.JsonUtil;

public class SxgNotificationManager {
    private static SxgNotificationManager instance;
    private NotificationManager mNotifyManager;
    private Bitmap mLargeIcon;
    /**
     * Next notification id; it starts at 10000 and only grows while the singleton lives.
     */
    private int mNotifyId = 10000;

    private SxgNotificationManager(Context context) {
        mLargeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the context of the first call builds the icon and the system manager; contexts passed
     * later are used by showJPushNotification but not here.
     */
    public static SxgNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new SxgNotificationManager(context);
        }
        return instance;
    }

    public void showJPushNotification(Context context,PushInfo pushInfo) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(mLargeIcon).setSmallIcon(R.mipmap.icon)
                .setContentTitle(pushInfo.getTitle())
                .setContentText(pushInfo.getContent())
                .setWhen(System.currentTimeMillis())
                .setTicker(pushInfo.getTitle())
                .setAutoCancel(true);//点击通知栏后自动消失
        int notifyId = getNotifyId();
        String extra = JsonUtil.toJsonString(pushInfo);
        Intent intent = HiddenActivity.getNotificatinIntent(context,extra);
        // Distinct request codes keep each PendingIntent separate. If a request code were ever
        // reused, FLAG_UPDATE_CURRENT would replace the older intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        mNotifyManager.notify(notifyId, builder.build());
    }

    private int getNotifyId() {
        // Post-increment: the first call returns 10000 and the next returns 10001.
        return mNotifyId++;
    }

    public void cancelAll() {
        // Removes every notification this app has posted; any exception is only printed.
        try {
            mNotifyManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
