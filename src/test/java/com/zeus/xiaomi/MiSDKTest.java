package com.zeus.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.channel.UserServiceManager;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Xiaomi game (-Pxiaomi): MiSDK is the user service and the channel login. */
@RunWith(RobolectricTestRunner.class)
public class MiSDKTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private final List<String> got = new ArrayList<>();

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The Xiaomi game (-Pxiaomi) starts with MiSDK as its user service; each test starts it afresh. */
    @Before
    public void xiaomiGame() throws Exception {
        setStatic(MiSDK.class, "sInstance", null);
        ServiceManager.getInstance().init();
        setStatic(UserServiceManager.class, "instance", null);
        setStatic(PrivacyPolicyManager.class, "policyAgreed", false);
        LoginManager.setAuth(false);
        setStatic(LoginManager.class, "loginInProgress", false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(false);
        ZeusPlatform.getInstance().init(activity);
    }

    @After
    public void tearDown() {
        MiCommplatform.setLoginCodeForTest(0);
    }

    private final OnLoginListener game = new OnLoginListener() {
        public void onLoginSuccess(UserInfo userInfo) {
            got.add("ok:" + userInfo.getUserId() + ":" + userInfo.isDependableUserId());
        }

        public void onLoginFailed(int code, String msg) {
            got.add("fail:" + code);
        }
    };

    private static void run(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void xiaomiSignInWaitsForConsentThenSignsInOnTheServer() {
        MiSDK.getInstance().login(new OnChannelLoginListener() {
            public void onLoginSuccess(ChannelUserInfo user) {
                got.add("mi:" + user.getChannelName());
            }

            public void onLoginFailed(int code, String msg) {
                got.add("mi-fail:" + code);
            }
        });
        run(Duration.ofSeconds(5));
        assertTrue(got.isEmpty());
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        run(Duration.ofSeconds(1));
        assertEquals("[mi:xiaomi]", got.toString());

        ZeusPlatform.getInstance().login(activity, game);
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return got.size() == 2;
        });
        long userId = LoginManager.getAccountId();
        assertEquals("ok:" + userId + ":true", got.get(1));
        assertTrue(backend.server.users.get(userId).getString("thirdKey").startsWith("xiaomi/"));
    }

    @Test
    public void cancelledXiaomiSignInAsksAgainAndNeverFails() {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        MiCommplatform.setLoginCodeForTest(-12);
        ZeusPlatform.getInstance().login(activity, game);
        run(Duration.ofSeconds(3));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry != null && retry.isShowing());
        assertTrue(got.isEmpty());

        MiCommplatform.setLoginCodeForTest(0);
        retry.findViewById(activity.getResources().getIdentifier("zeus_default_dialog_confirm", "id",
                activity.getPackageName())).performClick();
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return !got.isEmpty();
        });
        assertTrue(got.get(0), got.get(0).endsWith(":true"));
    }

    @Test
    public void guestLoginAfterLogoutFailsAsXiaomiHasNone() {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().login(activity, game);
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return got.size() == 1;
        });
        ZeusUser.getInstance().logout(null);
        ZeusUser.getInstance().guestLogin(activity, game);
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return got.size() == 2;
        });
        assertEquals("fail:-5", got.get(1));
    }

    @Test
    public void switchAccountSignsInAnotherXiaomiAccount() {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().login(activity, game);
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return got.size() == 1;
        });
        long first = LoginManager.getAccountId();
        activity.getSharedPreferences("xiaomi_gamecenter_stub", 0).edit().clear().commit(); // another Xiaomi account
        ZeusUser.getInstance().switchAccount(activity, game);
        Backend.await(() -> {
            run(Duration.ofMillis(100));
            return got.size() == 2;
        });
        assertTrue(got.get(1), got.get(1).startsWith("ok:") && !got.get(1).startsWith("ok:" + first + ":"));
        assertEquals(2, backend.server.users.size());
    }
}
