package com.zeus.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zeus.account.api.entity.AccountInfo;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Name/password accounts through ZeusPlatform's account calls and their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ZeusAccountTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private final List<String> got = new ArrayList<>();

    private final OnAccountLoginListener loginListener = new OnAccountLoginListener() {
        public void onAccountLoginSuccess(AccountInfo info) {
            got.add("login:" + info.getAccountId());
        }

        public void onAccountLoginFailed(int code, String msg) {
            got.add("login:" + code);
        }
    };

    private final OnAccountRegisterListener registerListener = new OnAccountRegisterListener() {
        public void onAccountRegisterSuccess(AccountInfo info) {
            got.add("register:" + info.getAccountId());
        }

        public void onAccountRegisterFailed(int code, String msg) {
            got.add("register:" + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        Field busy = LoginManager.class.getDeclaredField("loginInProgress");
        busy.setAccessible(true);
        Backend.await(() -> {
            try {
                return !busy.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        LoginManager.setAuth(false);
    }

    private void submit(String name, String pwd, String confirm) {
        Dialog d = ShadowDialog.getLatestDialog();
        set(d, "zeus_dialog_account_name", name);
        set(d, "zeus_dialog_account_password", pwd);
        set(d, "zeus_dialog_account_confirm", confirm);
        d.findViewById(id("zeus_dialog_account_submit")).performClick();
    }

    private void set(Dialog d, String name, String text) {
        ((EditText) d.findViewById(id(name))).setText(text);
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void accountsNeedASignedInPlayerWhenTheGameIsNotPackaged() throws Exception {
        Field useDefaults = SdkConfig.class.getDeclaredField("useDefaults");
        useDefaults.setAccessible(true);
        useDefaults.setBoolean(null, true);
        ZeusPlatform.getInstance().accountLogin(activity, loginListener);
        submit("player1", "secret1", "");
        assertEquals("[login:14004]", got.toString());
        ZeusPlatform.getInstance().accountRegister(activity, registerListener);
        submit("player1", "secret1", "secret1");
        assertEquals("[login:14004, register:14002]", got.toString());
        assertTrue(backend.server.accounts.isEmpty());
    }

    @Test
    public void registerThenLoginWithThePassword() {
        final boolean[] signedIn = {false};
        ZeusPlatform.getInstance().login(activity, new OnLoginListener() {
            public void onLoginSuccess(UserInfo userInfo) {
                signedIn[0] = true;
            }

            public void onLoginFailed(int code, String msg) {
                throw new AssertionError(code + msg);
            }
        });
        Backend.await(() -> signedIn[0]);

        ZeusPlatform.getInstance().accountRegister(activity, registerListener);
        submit("player1", "12345", "12345");
        submit("player1", "secret1", "secret2");
        assertTrue(got.isEmpty() && backend.server.accounts.isEmpty());
        submit("player1", "secret1", "secret1");
        Backend.await(() -> got.size() == 1);
        String accountId = backend.server.accounts.values().iterator().next().getString("accountId");
        assertEquals("register:" + accountId, got.get(0));
        assertFalse(backend.server.accounts.values().iterator().next().getString("password").contains("secret1"));

        ZeusPlatform.getInstance().accountLogin(activity, loginListener);
        submit("player1", "wrong12", "");
        Backend.await(() -> got.size() == 2);
        assertEquals("login:-2", got.get(1));
        submit("player1", "secret1", "");
        Backend.await(() -> got.size() == 3);
        assertEquals("login:" + accountId, got.get(2));
        assertEquals(accountId, ZeusPlatform.getInstance().getAccountInfo().getAccountId());

        ZeusPlatform.getInstance().accountLogout();
        assertNull(ZeusPlatform.getInstance().getAccountInfo());
    }
}
