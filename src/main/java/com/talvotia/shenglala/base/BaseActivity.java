/*
 * Registers each activity with ActivityManager when it is created and removes it on destroy,
 * before the framework's own teardown runs, so the manager tracks the activity from creation to
 * destruction.
 */
package com.talvotia.shenglala.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvotia.shenglala.manager.ActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
