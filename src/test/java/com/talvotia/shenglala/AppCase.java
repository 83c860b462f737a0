package com.talvotia.shenglala;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.talvotia.shenglala.util.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh app under Robolectric and a fresh stub API server on
 * loopback (the port of the app's setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // The spinner is held statically: one left by an earlier test belongs to a window gone with it.
        ReflectionHelpers.setStaticField(DialogUtil.class, "mProgressDialog", null);
        // The Taobao stand-in keeps its session for the process: each test starts without one.
        ReflectionHelpers.setField(AlibcLogin.getInstance(), "mSession", null);
        // Glide keeps one instance and app-wide request manager per JVM, with loads that never
        // land on a later test's looper: each test starts without them.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Lets pending network calls answer and the main looper run them. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the first visible view under v showing exactly this text, or its nearest parent that takes clicks. */
    public static boolean clickText(View v, String text) {
        View found = find(v, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found != null && found.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean clickText(Activity activity, String text) {
        return clickText(activity.getWindow().getDecorView(), text);
    }

    /** Answers the Taobao sign-in dialog with its button 授权 or 取消. */
    public static void answerTaobao(String button) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        settle();
    }

    /** The list on the pager's page at tab (FragmentPagerAdapter tags each page by its position). */
    public static RecyclerView pageList(FragmentActivity a, int tab) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab).getView().findViewById(R.id.ry);
    }

    /** The row at position, scrolled into view. */
    public static View rowAt(RecyclerView ry, int position) {
        ry.scrollToPosition(position);
        settle();
        return ry.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the top, then to the last row, as a user who swipes back down to the end. */
    public static void toEnd(RecyclerView ry) {
        ry.scrollToPosition(0);
        settle();
        ry.scrollToPosition(ry.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Requests for the API method that the server logs while the action runs. */
    public static int requests(String method, Runnable action) {
        final PrintStream out = System.out;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            action.run();
            settle();
        } finally {
            System.setOut(out);
        }
        return log.toString().split(method, -1).length - 1;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
