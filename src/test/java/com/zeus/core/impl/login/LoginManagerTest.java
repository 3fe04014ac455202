package com.zeus.core.impl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.base.activity.ZeusPhoneLoginActivity;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;
import com.zeus.user.api.entity.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The login engine's rules: token refresh and its fall-backs, the phone + SMS dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = new ArrayList<>();
    private final Callback<UserInfo> game = new Callback<UserInfo>() {
        public void onSuccess(UserInfo u) {
            got.add("ok:" + u.getUserId() + ":" + u.isDependableUserId());
        }

        public void onFailed(int code, String msg) {
            got.add("fail:" + code);
        }
    };

    @Before
    public void setUp() {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        Backend.await(() -> !LoginManager.loginInProgress);
        LoginManager.setAuth(false);
        LoginManager.loginCallback = null;
        LoginManager.bindAccount = false;
        LoginManager.switchAccount = false;
        LoginManager.phoneLoginShown = false;
        got.clear();
    }

    /** The next start of the phone-login host (other starts, such as permission requests, are skipped). */
    private Intent phoneLoginStarted() {
        Intent[] found = {null};
        Backend.await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && ZeusPhoneLoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void tokenRefreshRenewsTheSessionElseFallsBack() {
        LoginManager.loginWithGuestAuth(game);
        Backend.await(() -> !got.isEmpty());
        AuthResult user = LoginStorage.getLoginUser(app);
        String refresh = LoginStorage.getRefreshToken(app);
        String token = user.getToken();

        LoginManager.refreshToken(refresh, user, false, false);
        Backend.await(() -> !refresh.equals(LoginStorage.getRefreshToken(app)));
        assertNotEquals(token, LoginManager.getToken(app));
        assertNotNull(backend.server.userByToken(LoginManager.getToken(app)));

        // a used refresh token is refused: with the phone dialog configured the dialog opens ...
        LoginManager.refreshToken(refresh, user, false, true);
        phoneLoginStarted();

        // ... else the channel login runs; without a plug-in it fails and an offline game falls back to a guest
        LoginManager.setAuth(false);
        LoginManager.loginCallback = game;
        LoginManager.refreshToken(refresh, user, false, false);
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return got.size() == 2;
        });
        assertEquals(got.get(0), got.get(1));
        assertEquals(1, backend.server.users.size());
    }

    @Test
    public void phoneDialogNeedsTheAgreementAndTheSmsCode() {
        LoginManager.loginCallback = game;
        LoginManager.loginInProgress = true;
        LoginManager.showAuthDialog();
        ZeusPhoneLoginActivity host = Robolectric.buildActivity(ZeusPhoneLoginActivity.class, phoneLoginStarted()).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(id("zeus_dialog_phone_login_number"))).setText("13900000000");
        d.findViewById(id("zeus_dialog_phone_login_code_get")).performClick();
        Backend.await(() -> backend.server.smsCode("13900000000") != null);
        ((EditText) d.findViewById(id("zeus_dialog_phone_login_code"))).setText(backend.server.smsCode("13900000000"));

        d.findViewById(id("zeus_dialog_phone_login_enter")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty() && backend.server.users.isEmpty());

        ((CheckBox) d.findViewById(id("zeus_dialog_phone_login_checkbox"))).setChecked(true);
        d.findViewById(id("zeus_dialog_phone_login_enter")).performClick();
        Backend.await(() -> !got.isEmpty());
        assertEquals("ok:" + LoginManager.getAccountId() + ":true", got.get(0));
        assertEquals("13900000000", backend.server.users.get(LoginManager.getAccountId()).getString("phone"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void closingTheBindDialogAnswers303() {
        LoginManager.loginWithGuestAuth(game);
        Backend.await(() -> !got.isEmpty());
        LoginManager.loginCallback = game;
        LoginManager.bindAccount = true;
        LoginManager.loginInProgress = true;
        Robolectric.buildActivity(ZeusPhoneLoginActivity.class).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id("zeus_dialog_phone_login_close")).performClick();
        Backend.await(() -> got.size() == 2);
        assertEquals("fail:303", got.get(1));
        assertNull(LoginManager.loginCallback);
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
