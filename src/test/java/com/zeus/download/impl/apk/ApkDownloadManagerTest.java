package com.zeus.download.impl.apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zeus.core.impl.download.model.DownloadFinishModel;
import com.zeus.core.impl.internal.download.DownloadDbManager;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.downloader.util.FileDownloadUtils;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The APK download manager: network prompt, Wi-Fi queue, download records, install through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadManagerTest {

    @Rule
    public Backend backend = new Backend();

    static class Events implements OnDownloadListener {
        final List<String> got = new ArrayList<>();

        public void onStart(ApkDownloadInfo info, int taskId) { got.add("start"); }
        public void onProgress(ApkDownloadInfo info, int taskId, int soFar, int total) { if (soFar == total) got.add("progress:" + total); }
        public void onComplete(ApkDownloadInfo info, int taskId) { got.add("complete"); }
        public void onFailed(ApkDownloadInfo info, String errMsg) { got.add("failed:" + errMsg); }
        public void onPause(ApkDownloadInfo info, int taskId, int soFar, int total) { got.add("pause"); }
        public void onError(ApkDownloadInfo info, int taskId, Throwable t) { got.add("error"); }
    }

    static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, connected));
    }

    ApkDownloadInfo serve(String name, byte[] apk) {
        backend.server.files.put(name, apk);
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setAppKey("app_" + name);
        info.setAppName("Game " + name);
        info.setPackageName("com.example." + name.replace(".apk", ""));
        info.setDownloadUrl("http://127.0.0.1:" + backend.server.port + "/zeus/files/" + name);
        return info;
    }

    /** Runs the main looper past the 1 s install delay and returns the install intent started, or null. */
    static Intent installIntent() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    static void assertInstalls(Intent intent, File apk) {
        assertNotNull("no install intent", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.zeus.sdk.zeusdownloadfileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith(apk.getName()));
    }

    @After
    public void tearDown() throws Exception {
        ApkDownloadManager.release();
        // FileProvider caches its roots per authority: forget the ones of this test's data directory
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadsOnWifiRecordsAndInstallsThenReusesTheRecord() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] apk = new byte[200_000];
        new java.util.Random(7).nextBytes(apk);
        ApkDownloadInfo info = serve("wifi.apk", apk);
        Events events = new Events();
        ApkDownloadManager.download(activity, info, events);
        Backend.await(() -> events.got.contains("complete") || events.got.contains("error"));
        assertEquals("[start, progress:200000, complete]", events.got.toString());
        File file = new File(DownloadDbManagerHolder.await(info).getFilePath());
        assertEquals(FileDownloadUtils.md5(info.getDownloadUrl()) + ".apk", file.getName());
        assertEquals("apk", file.getParentFile().getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertInstalls(installIntent(), file);

        // a second download of the same url comes from the record, without the server
        backend.server.files.remove("wifi.apk");
        Events again = new Events();
        ApkDownloadManager.download(activity, info, again);
        Backend.await(() -> !again.got.isEmpty());
        assertEquals("[start, progress:200000, complete]", again.got.toString());
        assertInstalls(installIntent(), file);
    }

    @Test
    public void mobileNetworkAsksAndQueuesForWifiNoNetworkFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        network(ConnectivityManager.TYPE_MOBILE, false);
        Events none = new Events();
        ApkDownloadManager.download(activity, serve("none.apk", new byte[10]), none);
        Backend.await(() -> !none.got.isEmpty());
        assertEquals("[failed:未连接网络]", none.got.toString());

        network(ConnectivityManager.TYPE_MOBILE, true);
        byte[] apk = "queued apk".getBytes();
        ApkDownloadInfo info = serve("queued.apk", apk);
        Events events = new Events();
        ApkDownloadManager.download(activity, info, events);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(activity.getResources().getIdentifier("zeus_default_dialog_cancel", "id", activity.getPackageName())).performClick();
        Backend.await(() -> !DownloadDbManager.getInstance().queryPendingList().isEmpty());
        assertEquals(info.getDownloadUrl(), DownloadDbManager.getInstance().queryPendingList().get(0).getDownloadUrl());
        assertTrue(events.got.isEmpty());

        // Wi-Fi comes: the queue is drained and downloaded
        network(ConnectivityManager.TYPE_WIFI, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        DownloadFinishModel record = DownloadDbManagerHolder.await(info);
        assertTrue(DownloadDbManager.getInstance().queryPendingList().isEmpty());
        File file = new File(record.getFilePath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertInstalls(installIntent(), file);
    }

    static class DownloadDbManagerHolder {
        static DownloadFinishModel await(ApkDownloadInfo info) {
            DownloadFinishModel[] found = new DownloadFinishModel[1];
            Backend.await(() -> (found[0] = DownloadDbManager.getInstance().queryFinishModel(info.getPackageName(), info.getDownloadUrl())) != null);
            return found[0];
        }
    }
}
