/*
 * Runs UpgradeActivity against a local ApkServer that serves 307,200 bytes. The activity takes an
 * UpdateInfo extra and shows a prompt. Its update button opens a loading dialog that downloads to
 * x.apk in the app's external Downloads folder, shows progress and compares the file's MD5 with
 * updateMd5. It then starts the installer, or first sends the user to the install-unknown-apps
 * setting when that permission is missing. A failed download or an MD5 mismatch turns the button
 * into a retry. Each test gets a new server, which tearDown stops.
 */
package com.valrera.android.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valrera.android.a.utils.ApkServer;
import com.valrera.android.a.utils.UpgradeHelper;
import com.zalvabex.feichang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    private ApkServer server;
    private UpgradeHelper.UpdateInfo info;
    private UpgradeActivity activity;

    @Before
    public void setUp() throws Exception {
        // 307,200 bytes is 0.29296875 MB of 1,048,576 bytes, which the loading dialog shows as
        // 0.29MB.
        server = new ApkServer(ApkServer.bytes(307_200));
        info = new UpgradeHelper.UpdateInfo();
        info.versionName = "1.0.2";
        info.updateSize = "0.29MB";
        info.updateTime = "2024-05-01";
        info.updateDesc = "修复问题";
        info.updateUrl = server.url();
        // Matches the served body, so by default the check passes.
        info.updateMd5 = ApkServer.md5(server.body);
        // With the permission granted, a finished download goes straight to the installer.
        // grantInSettingsAnswering turns it off.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Dialog open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_UPDATEINFO, info);
        activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        // The prompt dialog the Activity shows from the extra.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the prompt, taps update and returns the loading dialog. */
    private Dialog startDownload() {
        open().findViewById(R.id.update).performClick();
        // Idling runs the click's posted work, so the latest dialog is the loading one rather than
        // the prompt.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls up to 500 times at 20 ms, about ten seconds in all, and idles the main looper each
     * round so callbacks posted by the download thread run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private File apkFile() {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "x.apk");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void noUpdateInfoClosesAtOnce() {
        // An intent without the UpdateInfo extra.
        Activity a = Robolectric.buildActivity(UpgradeActivity.class, new Intent()).setup().get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void promptShowsTheInfoAndCancelCloses() {
        Dialog prompt = open();
        assertEquals("版本：1.0.2", text(prompt, R.id.updateVersion));
        assertEquals("大小：0.29MB", text(prompt, R.id.updateSize));
        assertEquals("时间：2024-05-01", text(prompt, R.id.updateTime));
        assertEquals("修复问题", text(prompt, R.id.updateDesc));
        prompt.findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateHidesCancelAndCannotBeCancelled() {
        info.force = true;
        Dialog prompt = open();
        assertEquals(View.GONE, prompt.findViewById(R.id.cancel).getVisibility());
        // Back on a forced prompt neither dismisses it nor closes the screen.
        prompt.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDownloadsShowsProgressAndOpensTheInstaller() throws Exception {
        Dialog loading = startDownload();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI, not a file path. Its path ends in the same x.apk that
        // apkFile reads.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.yuchi.qiuqiulepeng.update.provider", install.getData().getAuthority());
        assertEquals("/download/x.apk", install.getData().getPath());
        assertArrayEquals(server.body, Files.readAllBytes(apkFile().toPath()));
        assertEquals("0.29MB/0.29MB", text(loading, R.id.tvSize));
        assertEquals("下载完成", text(loading, R.id.errorTip));
    }

    @Test
    public void wrongMd5ShowsRetryAndRetryDownloadsAgain() throws Exception {
        // The MD5 of one zero byte differs from the served body's, so the first download fails its
        // check.
        info.updateMd5 = ApkServer.md5(new byte[1]);
        Dialog loading = startDownload();
        waitFor(() -> "重试".equals(text(loading, R.id.update)));
        assertEquals("下载失败，请检查您的网络后重试。", text(loading, R.id.errorTip));
        assertEquals(View.VISIBLE, loading.findViewById(R.id.errorTip).getVisibility());
        // Serving that single byte makes the retried file match the expected MD5.
        server.body = new byte[1];
        loading.findViewById(R.id.update).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // One request for the failed attempt and one for the retry.
        assertEquals(2, server.requests.get());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void failedDownloadShowsRetry() throws Exception {
        server.status = 500;
        Dialog loading = startDownload();
        waitFor(() -> "重试".equals(text(loading, R.id.update)));
        assertEquals("下载失败，请检查您的网络后重试。", text(loading, R.id.errorTip));
    }

    @Test
    public void closingTheLoadingDialogStopsTheDownloadAndClosesTheScreen() throws Exception {
        server.hold = new CountDownLatch(1);
        Dialog loading = startDownload();
        // 8,192 bytes is 0.0078125 MB, which the dialog rounds to 0.01MB. The test expects the
        // server to pause there until hold is released.
        waitFor(() -> "0.01MB/0.29MB".equals(text(loading, R.id.tvSize)));
        loading.findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Releasing the server after the close, then waiting for restWritten and 300 ms more,
        // gives the download every chance to keep writing. The file staying at 8,192 bytes shows
        // that it stopped.
        server.hold.countDown();
        waitFor(() -> server.restWritten != null);
        Thread.sleep(300);
        assertEquals(8192, apkFile().length());
    }

    /** Downloads without the install permission, grants it in settings, which answers resultCode. */
    private void grantInSettingsAnswering(int resultCode) throws Exception {
        // Without the permission, the finished download leads to the settings screen for this
        // package instead of the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        startDownload();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.yuchi.qiuqiulepeng", settings.getDataString());
        // Granting before the result arrives lets the Activity see the permission when it checks
        // again.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, resultCode, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withoutInstallPermissionAsksForItThenInstallsOnOk() throws Exception {
        grantInSettingsAnswering(Activity.RESULT_OK);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionGrantedInSettingsInstallsThoughSettingsAnswersCancelled() throws Exception {
        // RESULT_CANCELED still leads to the installer, so the permission itself decides, not the
        // result code.
        grantInSettingsAnswering(Activity.RESULT_CANCELED);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
