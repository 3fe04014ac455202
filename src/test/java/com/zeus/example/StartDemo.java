package com.zeus.example;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the example game under Robolectric against the backend stand-in and prints what each step
 * returned. Run it with: mvn -q test -Dtest=StartDemo -Dsurefire.failIfNoSpecifiedTests=false (add -Pxiaomi for the
 * Xiaomi game)
 */
@RunWith(RobolectricTestRunner.class)
public class StartDemo {

    @ClassRule
    public static Backend backend = new Backend();

    private final String[] result = new String[1];

    private static void print(String step, Object returned) {
        System.out.println("[zeus start] " + step + " -> " + returned);
    }

    private String await() {
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the game's clock runs on
            return result[0] != null;
        });
        String r = result[0];
        result[0] = null;
        return r;
    }

    @Test
    public void run() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        print("ZeusPlatform.init(activity)", "isInit=" + ZeusPlatform.getInstance().isInit() + ", agreed=" + ZeusPlatform.getInstance().isAgreePolicy());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        print("privacy policy dialog", policy != null && policy.isShowing() ? "shown" : "not shown");
        policy.findViewById(game.getResources().getIdentifier("zeus_dialog_privacy_policy_start", "id", game.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        print("agree", "init " + game.initResult + ", agreed=" + ZeusPlatform.getInstance().isAgreePolicy());

        ZeusPlatform.getInstance().login(game, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                result[0] = "success userId=" + userInfo.getUserId() + " userName=" + userInfo.getUserName();
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                result[0] = "failed " + code + " " + msg;
            }
        });
        print("ZeusPlatform.login", await());
        print("ZeusPlatform.getUserId", ZeusPlatform.getInstance().getUserId());
        print("backend account", backend.server.users.values());

        ZeusPlatform.getInstance().sensitiveWordsCheck("hello", ContentType.CHAT, new OnSensitiveWordsCheckListener() {
            @Override
            public void onCheckSuccess(String content) {
                result[0] = "ok " + content;
            }

            @Override
            public void onCheckFailed(int code, String msg) {
                result[0] = "failed " + code + " " + msg;
            }
        });
        print("ZeusPlatform.sensitiveWordsCheck", await());

        PayParams params = new PayParams();
        params.setProductId("100");
        params.setProductName("Gold");
        params.setProductDesc("Gold");
        params.setPrice(600);
        ZeusPlatform.getInstance().pay(game, params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                result[0] = "success " + payOrderInfo;
            }

            @Override
            public void onPayCancel() {
                result[0] = "cancel";
            }

            @Override
            public void onPayFailed(int code, String msg) {
                result[0] = "failed " + code + " " + msg;
            }
        });
        print("ZeusPlatform.pay", await());
        print("backend orders", backend.server.orders.values());

        ZeusPlatform.getInstance().exitGame((OnShowGameExitUI) () -> result[0] = "the game shows its exit UI");
        ShadowLooper.idleMainLooper();
        print("ZeusPlatform.exitGame(OnShowGameExitUI)", result[0] != null ? result[0]
                : "the channel asks: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
