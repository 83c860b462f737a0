/*
 * Tests push handling end to end on a fresh app: a faked JPush broadcast carries the message JSON,
 * the shadowed notification manager shows what was posted, and the tap's saved intent is replayed
 * through HiddenActivity into MainActivity and on to the screen the action link names. On start,
 * the stored user decides the alias and tags.
 */
package com.talvotia.shenglala;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.manager.SxgNotificationManager;
import com.talvotia.shenglala.ui.HiddenActivity;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.ui.main.child.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: alias and tags at start, a custom message's notification, its tap routed through HiddenActivity. */
public class PushTest extends AppCase {

    private final IApp app = (IApp) RuntimeEnvironment.getApplication();
    /**
     * Shadowed by Robolectric, so the tests can read back every notification posted.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void freshNotifications() {
        // the manager is a process-wide singleton holding the first test's app; each test has a new app
        ReflectionHelpers.setStaticField(SxgNotificationManager.class, "instance", null);
    }

    private void push(String json) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.addCategory(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", json);
        app.sendBroadcast(intent);
        // settle runs the main looper, so the receiver and the notification it posts are done
        // before the test looks.
        settle();
    }

    @Test
    public void aliasTagsAtStart() {
        // With no user stored, the alias is empty and the tags hold only gender_2, the fresh app's
        // default.
        assertEquals("", JPushInterface.getAlias());
        assertEquals(new HashSet<>(Arrays.asList("gender_2")), JPushInterface.getTags());
        UserInfo user = new UserInfo();
        user.setMobile("13800000001");
        RedUserInfo red = new RedUserInfo();
        red.setId(1);
        user.setRedInfo(red);
        SpManager.setUserInfo(user);
        SpManager.setIsLogin(true);
        SpManager.setSex(1);
        app.onCreate(); // the next start of the app, with the stored user
        assertEquals("13800000001", JPushInterface.getAlias());
        // The tags follow the stored values: sex 1 gives gender_1 and inviter id 1 gives red_1,
        // while the alias is the mobile number.
        assertEquals(new HashSet<>(Arrays.asList("gender_1", "red_1")), JPushInterface.getTags());
    }

    @Test
    public void customMessageNotifiesAndTapRoutes() {
        // An activity already open, so the test can check that the tap finishes it.
        Activity open = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The action link carries category_id=301 and an encoded title, and the later asserts
        // expect both on ClassifyDetail.
        push("{\"title\":\"上新\",\"content\":\"零食五折\",\"action\":\"shenglala://cate?category_id=301&title=%E9%9B%B6%E9%A3%9F\"}");
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("上新", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("零食五折", shadowOf(shown.get(0)).getContentText());
        // The content intent is a PendingIntent; its saved intent is what a tap would launch.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        HiddenActivity hidden = Robolectric.buildActivity(HiddenActivity.class, tap).setup().get();
        // HiddenActivity closes the open screen and itself and restarts MainActivity, which then
        // opens the link's screen.
        assertTrue(open.isFinishing());
        assertTrue(hidden.isFinishing());
        Intent restart = nextStarted(hidden);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        Intent cate = nextStarted(main);
        assertEquals(ClassifyDetail.class.getName(), cate.getComponent().getClassName());
        // The id arrives as a long extra; 0 is only the default used when it is missing.
        assertEquals(301L, cate.getLongExtra("category_id", 0));
        ClassifyDetail detail = Robolectric.buildActivity(ClassifyDetail.class, cate).setup().get();
        assertTrue(texts(detail).contains("零食"));
    }

    /** No title: no notification. A HiddenActivity opened without a message starts nothing. */
    @Test
    public void untitledMessageAndEmptyTapDoNothing() {
        push("{\"content\":\"零食五折\",\"action\":\"shenglala://coupon\"}");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Built with null in place of the message, as the tap of an empty push would be.
        HiddenActivity hidden = Robolectric.buildActivity(HiddenActivity.class, HiddenActivity.getNotificatinIntent(app, null)).setup().get();
        assertTrue(hidden.isFinishing());
        // null means no activity start was recorded.
        assertNull(nextStarted(hidden));
    }
}
