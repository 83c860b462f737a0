/*
 * Drives HttpManager.post against the stub server and records in a shared list whatever the
 * CallBack receives, polling with waitFor until the first result arrives. One case checks that a
 * server refusal reaches onFail with the server's own code and shows the server's message as a
 * toast. The other stops the server first and checks three things: a transport failure reaches
 * onFail as NET_ERROR, the loading dialog the call opened is closed, and no toast is shown.
 */
package com.talvotia.shenglala.net;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.net.api.CallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpManagerTest extends AppCase {
    /**
     * Filled only by record; each test reads element 0 once waitFor sees the list non-empty.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Success adds the JSONObject and failure adds the boxed int code, so assertEquals compares
     * against 201 or NET_ERROR as an Integer.
     */
    private final CallBack record = new CallBack() {
        public void onSuccess(JSONObject data) {
            results.add(data);
        }

        public void onFail(int code) {
            results.add(code);
        }
    };

    @Test
    public void refusalShowsServerMessageAndPassesItsCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.post(activity, "tbk.t.checkInviteCode", HttpManager.checkInviteCodeMap("NOPE"), false, record);
        waitFor(() -> !results.isEmpty());
        assertEquals(201, results.get(0));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorPassesNetErrorAndClosesSpinner() {
        // With the server stopped before the request, the call fails at the transport level
        // instead of getting a server answer.
        StubServer.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.post(activity, "tbk.t.tkHome", HttpManager.TKHomeMap(1), true, record);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        waitFor(() -> !results.isEmpty());
        assertEquals(HttpManager.NET_ERROR, results.get(0));
        assertFalse(spinner.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
