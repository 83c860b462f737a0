/*
 * Tracks the app's open activities in a list kept by a lazily created singleton. Callers add an
 * activity when it starts and remove it when it ends, and finishAllActivity can close them all at
 * once. Two static helpers start a URL either in the in-app WebActivity or in an external app
 * through ACTION_VIEW.
 */
package com.talvotia.shenglala.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvotia.shenglala.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every BaseActivity from onCreate to onDestroy, and opens links.
 */
public class ActivityManager {
    private static ActivityManager instance;
    /**
     * Held in insertion order. Adding the same activity twice keeps two entries, and remove drops
     * only the first.
     */
    private List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates a copy, so removeActivity calls made while activities finish cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list right away, without waiting for each activity's own removal.
        activities.clear();
    }

    /**
     * 在app内打开网页
     */
    public static void openUrlInApp(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The URL and page title travel to WebActivity under the keys url and title.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 用外部浏览器打开网页
     */
    public static void openUrlInExternal(Context context, String url) {
        // Any app that handles ACTION_VIEW for this URI can open it. If none can, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
