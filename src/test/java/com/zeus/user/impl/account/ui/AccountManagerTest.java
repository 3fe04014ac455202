package com.zeus.user.impl.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Account destroy (settings' entry): signed-in only, asked twice, then removed on the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void destroyNeedsTwoConfirmations() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        AccountManager.requestAccountDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号未登录", ShadowToast.getTextOfLatestToast());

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
        long userId = LoginManager.getAccountId();

        AccountManager.requestAccountDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(id(activity, "zeus_dialog_account_destroy_continue")).performClick();
        assertFalse(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(first.isShowing());
        String tips = ((TextView) first.findViewById(id(activity, "zeus_dialog_account_destroy_tips"))).getText().toString();
        assertTrue(tips, tips.startsWith("再次确认，"));
        assertTrue(backend.server.users.containsKey(userId));

        first.findViewById(id(activity, "zeus_dialog_account_destroy_continue")).performClick();
        Backend.await(() -> !backend.server.users.containsKey(userId) && "注销成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
