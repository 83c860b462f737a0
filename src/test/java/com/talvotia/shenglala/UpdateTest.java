/*
 * Robolectric tests of the update check that MainActivity runs at start against the stub server.
 * dialog waits for the fragment tagged UpdateDialog. installs drains every started activity from
 * the application's shadow and keeps those with the APK MIME type, so across repeated calls each
 * install intent is seen once. The installed versionName drives the cases: the default gets an
 * optional update, 0.9.0 a forced one, and 1.1.0 none.
 */
package com.talvotia.shenglala;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.talvotia.shenglala.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update: kml.util.checkUpdate at the main screen's start, UpdateDialog, download and install. */
public class UpdateTest extends AppCase {

    /**
     * Application whose shadow records granted permissions and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private UpdateDialog dialog(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        return (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
    }

    private List<Intent> installs() {
        List<Intent> out = new ArrayList<>();
        // Reads until getNextStartedActivity returns null, which consumes the queue; intents of
        // any other type are dropped here and cannot be read later.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if ("application/vnd.android.package-archive".equals(i.getType())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() {
        // Both storage permissions are granted up front, so pressing update goes straight to the
        // download without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = dialog(main).getView();
        List<String> texts = texts(view);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("发现新版本 1.1.0", "以后再说", "立即更新")));
        // The second text in the dialog holds the release notes from the check's response.
        assertTrue(texts.get(1).contains("首页改版"));
        view.findViewById(R.id.tv_sure).performClick();
        List<Intent> installs = new ArrayList<>();
        // Each poll adds any newly drained install intents; addAll is false when nothing was
        // drained, so polling goes on until at least one intent is held.
        waitFor(() -> installs.addAll(installs()) || !installs.isEmpty());
        // A further settle and drain would catch a second installer intent, which the size check
        // then rejects.
        settle();
        installs.addAll(installs());
        assertEquals(1, installs.size()); // one download, one installer
        Intent install = installs.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at the downloaded file through the app's FileProvider, under
        // external storage at downLoad/shenglala/apk.
        assertEquals("content://com.talvotia.shenglala.fileProvider/download/downLoad/shenglala/apk/shenglala.apk",
                install.getData().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "downLoad/shenglala/apk/shenglala.apk");
        // The stub serves 20 × 1024 = 20480 bytes. The file, the bar's maximum and its progress
        // must all be 20480, so the download was complete.
        assertEquals(20 * 1024, apk.length());
        ProgressBar progress = view.findViewById(R.id.progress);
        assertEquals(20 * 1024, progress.getMax());
        assertEquals(20 * 1024, progress.getProgress());
    }

    /** A version under the minimum must update (no cancel), refused storage downloads nothing; the newest gets no dialog. */
    @Test
    public void forcedRefusedAndCurrent() {
        // 0.9.0 is under the minimum version, so the update is forced.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = dialog(main).getView();
        // A forced update hides the cancel button.
        assertEquals(View.GONE, view.findViewById(R.id.tv_cancel).getVisibility());
        view.findViewById(R.id.tv_sure).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // -1 denies storage, so the download must stop with the refusal toast.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        settle();
        assertEquals("权限被拒绝,无法下载", ShadowToast.getTextOfLatestToast());
        assertTrue(installs().isEmpty());

        // 1.1.0 equals the offered version, so no dialog may appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no dialog to wait for, so settling twice gives the check's response time to
        // land before the absence is asserted.
        settle();
        settle();
        assertNull(current.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }
}
