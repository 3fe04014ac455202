package com.zeus.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Login jobs as a game calls them, without a channel plug-in (DefaultUserService). */
@RunWith(RobolectricTestRunner.class)
public class ZeusUserTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;

    /** What a listener was told: "ok:<userId>:<dependable>" or "fail:<code>". */
    static class Result implements OnLoginListener, OnSMSVerifyCodeListener, OnLogoutListener {
        final List<String> got = new ArrayList<>();
        UserInfo user;

        public void onLoginSuccess(UserInfo userInfo) {
            user = userInfo;
            got.add("ok:" + userInfo.getUserId() + ":" + userInfo.isDependableUserId());
        }

        public void onLoginFailed(int code, String msg) {
            got.add("fail:" + code);
        }

        public void onSuccess() {
            got.add("sms");
        }

        public void onFailed(int code, String msg) {
            got.add("fail:" + code);
        }

        public void onLogout() {
            got.add("logout");
        }
    }

    static Field loginField(String name) throws Exception {
        Field f = LoginManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static void resetLoginState() throws Exception {
        loginField("loginInProgress").setBoolean(null, false);
        LoginManager.setAuth(false);
    }

    @Before
    public void setUp() throws Exception {
        resetLoginState();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Consent (the first one in a run also starts the offline game's auto guest login, awaited here). */
    private void agreeAndInit() throws Exception {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        Field busy = loginField("loginInProgress");
        Backend.await(() -> {
            try {
                return !busy.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        LoginManager.setAuth(false);
    }

    private Result login() {
        Result r = new Result();
        ZeusPlatform.getInstance().login(activity, r);
        Backend.await(() -> !r.got.isEmpty());
        return r;
    }

    @Test
    public void loginWaitsForPrivacyConsentThenSignsInAGuest() throws Exception {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(false);
        assertEquals("[fail:-6]", login().got.toString());

        agreeAndInit();
        Result r = login();
        long userId = LoginManager.getAccountId();
        assertEquals("[ok:" + userId + ":false]", r.got.toString());
        assertEquals("AUTO", backend.server.users.get(userId).getString("type"));
        assertEquals(r.user.getToken(), LoginManager.getToken(activity));
        // already signed in: the same user at once, no second server account
        assertEquals(r.got, login().got);
        assertEquals(1, backend.server.users.size());
    }

    @Test
    public void logoutOnlyAnswersASignedInPlayer() throws Exception {
        agreeAndInit();
        Result r = new Result();
        ZeusUser.getInstance().logout(r);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.got.isEmpty());

        login();
        ZeusUser.getInstance().logout(r);
        Backend.await(() -> !r.got.isEmpty());
        assertEquals("[logout]", r.got.toString());
        assertFalse(LoginManager.isAuth());
    }

    @Test
    public void phoneLoginWithoutUiNeedsTheSmsCode() throws Exception {
        agreeAndInit();
        Result r = new Result();
        ZeusUser.getInstance().getSMSVerifyCode("12345", r);
        ZeusUser.getInstance().getSMSVerifyCode("13800000000", r);
        Backend.await(() -> r.got.size() == 2);
        assertEquals("[fail:201, sms]", r.got.toString());

        ZeusUser.getInstance().phoneLogin("13800000000", "000000x", r);
        Backend.await(() -> r.got.size() == 3);
        assertEquals("fail:205", r.got.get(2));

        ZeusUser.getInstance().phoneLogin("13800000000", backend.server.smsCode("13800000000"), r);
        Backend.await(() -> r.got.size() == 4);
        assertTrue(r.got.get(3), r.got.get(3).endsWith(":true"));
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return LoginManager.isAuth();
        });
        assertEquals("PHONE", backend.server.users.get(LoginManager.getAccountId()).getString("type"));
    }

    @Test
    public void bindAndSwitchAreRefusedWithoutChannelAuth() throws Exception {
        agreeAndInit();
        login();
        Result r = new Result();
        assertFalse(ZeusPlatform.getInstance().isSupportBindAccount());
        ZeusPlatform.getInstance().bindAccount(activity, r);
        ZeusUser.getInstance().switchAccount(activity, r);
        Backend.await(() -> r.got.size() == 2);
        assertEquals("[fail:303, fail:304]", r.got.toString());
    }

    @Test
    public void giftBagsAreListedForTheAccountAndConfirmed() throws Exception {
        agreeAndInit();
        login();
        String accountId = String.valueOf(LoginManager.getAccountId());
        String receiveNo = backend.server.addGiftBag(accountId, "r1", "s1", "新手礼包", "金币x100");
        final List<GiftBagInfo> list = new ArrayList<>();
        ZeusPlatform.getInstance().getGiftBagList("r1", "s1", new OnGiftBagListener() {
            public void onSuccess(List<GiftBagInfo> l) {
                list.addAll(l);
            }

            public void onFailed(int code, String msg) {
                throw new AssertionError(code + msg);
            }
        });
        Backend.await(() -> !list.isEmpty());
        assertEquals(receiveNo, list.get(0).getReceiveNo());

        ZeusPlatform.getInstance().giftBagSuccess(list);
        Backend.await(() -> backend.server.giftBags.get(0).getBooleanValue("received"));
    }
}
