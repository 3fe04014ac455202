package com.zeus.core.impl.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.download.impl.apk.ApkDownloadManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The version update: the check after login, its guards, the in-app download of the new APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private int nextId = 1;

    @Before
    public void setUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
    }

    @After
    public void tearDown() throws Exception {
        ApkDownloadManager.release();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** An update of this game as the server describes it. */
    JSONObject update(int versionCode) {
        JSONObject u = new JSONObject();
        u.put("id", nextId++);
        u.put("appKey", ZeusSDK.getInstance().getAppKey());
        u.put("channel", ZeusSDK.getInstance().getChannelName());
        u.put("pkgName", activity.getPackageName());
        u.put("url", "http://127.0.0.1:" + backend.server.port + "/zeus/files/update.apk");
        u.put("desc", "修复若干问题");
        u.put("forceUpgrade", false);
        u.put("versionCode", versionCode);
        u.put("versionName", "2.0");
        u.put("sign", "");
        u.put("md5", "");
        u.put("length", 4096L);
        u.put("prompt", "always");
        u.put("effectTime", "");
        return u;
    }

    List<Dialog> updateDialogs() {
        List<Dialog> found = new ArrayList<>();
        int title = activity.getResources().getIdentifier("zeus_default_dialog_title", "id", activity.getPackageName());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(title);
            if (tv != null && "版本更新".equals(tv.getText().toString()) && d.isShowing()) {
                found.add(d);
            }
        }
        return found;
    }

    /** Hands the server's answer to the check's callback, runs the main looper and counts the update dialogs. */
    int offer(JSONObject u) {
        int before = updateDialogs().size();
        new UpdateCheckCallback(activity).onSuccess(u.toJSONString());
        shadowOf(Looper.getMainLooper()).idle();
        return updateDialogs().size() - before;
    }

    @Test
    public void loginChecksForAnUpdateAndDownloadsItInApp() throws Exception {
        byte[] apk = "new version apk".getBytes();
        backend.server.files.put("update.apk", apk);
        backend.server.updates.add(update(ZeusSDK.getInstance().getAppVersionCode() + 1));
        for (String name : new String[]{"loginInProgress", "authorized"}) { // signed out, as a fresh start of the game
            Field f = LoginManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        ZeusPlatform.getInstance().closeAutoShowRealNameCertification(true); // the update check follows real name
        List<String> login = new ArrayList<>();
        ZeusPlatform.getInstance().login(activity, new OnLoginListener() {
            public void onLoginSuccess(UserInfo userInfo) { login.add("ok"); }
            public void onLoginFailed(int code, String msg) { login.add("fail:" + code); }
        });
        // the SDK may ask for its permissions after login (at most once in 3 days); the game hands Android's answer on
        ShadowActivity.PermissionsRequest[] answered = new ShadowActivity.PermissionsRequest[1];
        Backend.await(() -> {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && asked != answered[0]) {
                answered[0] = asked;
                ZeusPlatform.Lifecycle.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            return !updateDialogs().isEmpty();
        });
        assertEquals("[ok]", login.toString());
        Dialog dialog = updateDialogs().get(0);
        TextView message = dialog.findViewById(activity.getResources().getIdentifier("zeus_default_dialog_message", "id", activity.getPackageName()));
        assertTrue(message.getText().toString(), message.getText().toString().contains("版本：2.0"));

        dialog.findViewById(activity.getResources().getIdentifier("zeus_default_dialog_confirm", "id", activity.getPackageName())).performClick();
        Intent[] install = new Intent[1];
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.zeus.sdk.zeusdownloadfileprovider", install[0].getData().getAuthority());
        File file = new File(activity.getCacheDir(), "zeus_download/apk/" + new File(install[0].getData().getPath()).getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void guardsDropForeignStaleUnsignedOrEarlyUpdates() {
        int current = ZeusSDK.getInstance().getAppVersionCode();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        String sign = AppUtils.getSign(activity);
        assertFalse(sign.isEmpty());

        assertEquals(0, offer(update(current)));
        assertEquals(0, offer(update(current + 1).fluentPut("pkgName", "com.other.game")));
        assertEquals(0, offer(update(current + 1).fluentPut("sign", "0123456789ABCDEF0123456789ABCDEF01234567")));
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000L));
        assertEquals(0, offer(update(current + 1).fluentPut("effectTime", later)));

        String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000L));
        assertEquals(1, offer(update(current + 1).fluentPut("sign", sign.toLowerCase()).fluentPut("effectTime", earlier)));
    }

    @Test
    public void promptOnceOrDailyUnlessForced() {
        int code = ZeusSDK.getInstance().getAppVersionCode() + 1;
        JSONObject once = update(code).fluentPut("prompt", "once");
        assertEquals(1, offer(once));
        assertEquals(0, offer(once));
        JSONObject day = update(code).fluentPut("prompt", "day");
        assertEquals(1, offer(day));
        assertEquals(0, offer(day));

        JSONObject forced = update(code).fluentPut("prompt", "once").fluentPut("forceUpgrade", true);
        assertEquals(1, offer(forced));
        assertEquals(1, offer(forced));
        Dialog dialog = updateDialogs().get(updateDialogs().size() - 1);
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        int cancel = activity.getResources().getIdentifier("zeus_default_dialog_cancel", "id", activity.getPackageName());
        assertEquals(android.view.View.GONE, dialog.findViewById(cancel).getVisibility());
    }
}
