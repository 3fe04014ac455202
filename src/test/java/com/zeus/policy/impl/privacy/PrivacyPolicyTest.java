package com.zeus.policy.impl.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.debugtool.CheckItem;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.config.ApplicationDelegate;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    static class Answer implements OnPrivacyPolicyListener, IService, PrivatePolicyCallback {
        int accepted, refused, released;

        public void onAccept() {
            accepted++;
        }

        public void onRefuse() {
            refused++;
        }

        public void onPrivacyPolicyAgree() {
            released++;
        }
    }

    @Rule
    public Backend backend = new Backend();

    private Activity game, host;

    @Before
    public void setUp() throws Exception {
        ZeusCache.getInstance().destroy(); // the cache singleton outlives each test's application
        Field agreed = PrivacyPolicyManager.class.getDeclaredField("policyAgreed");
        agreed.setAccessible(true);
        agreed.set(null, false);
        PrivacyPolicyManager.showing = false;
        PrivacyPolicyManager.pendingListeners.clear();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog open(Answer answer) {
        ZeusPlatform.getInstance().showPrivacyPolicy(game, answer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(102, intent.getIntExtra("DIALOG_TYPE", 0));
        host = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    @Test
    public void agreeingNeedsTheCheckBoxThenStoresConsentAndReleasesTheSdk() {
        backend.server.switches.put("privacy_policy_check_box_show", true);
        ZeusStorageManager.getInstance().init(game);
        Backend.await(() -> ZeusStorageManager.getInstance().containsKey("privacy_policy_check_box_show"));
        Answer answer = new Answer();
        ServiceManager.getInstance().register("policy_test", answer);
        Dialog dialog = open(answer);
        view(dialog, "zeus_dialog_privacy_policy_start").performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, answer.accepted);

        ((CheckBox) view(dialog, "zeus_dialog_privacy_policy_checkbox")).setChecked(true);
        view(dialog, "zeus_dialog_privacy_policy_start").performClick();
        assertEquals(1, answer.accepted);
        assertEquals(1, answer.released);
        assertTrue(ZeusPlatform.getInstance().isAgreePolicy());
        assertEquals("the debug checklist's row", CheckItem.Status.OK, DebugLogManager.isAgreePrivacyPolicy().status);
        assertTrue(host.isFinishing());

        Answer again = new Answer();
        ZeusPlatform.getInstance().showPrivacyPolicy(game, again);
        assertEquals(1, again.accepted);
    }

    @Test
    public void refusingAnswersRefuseAndExitsTheGame() {
        boolean[] exited = {false};
        ApplicationDelegate.setGameExitListener(() -> exited[0] = true);
        Answer answer = new Answer();
        ZeusPlatform.getInstance().showPrivacyPolicy(game, answer);
        new PrivacyPolicyDialogCallback(game, null).onDisagree(); // what the exit confirm calls outside Yunbu
        assertEquals(1, answer.refused);
        assertFalse(ZeusPlatform.getInstance().isAgreePolicy());
        assertTrue(exited[0]);
        assertTrue(game.isFinishing());
    }

    @Test
    public void settingConsentFromTheGameReleasesTheSdkOnlyOnAgree() {
        Answer answer = new Answer();
        ServiceManager.getInstance().register("policy_test", answer);
        ZeusPlatform.getInstance().setAgreePolicy(false);
        assertEquals(0, answer.released);
        ZeusPlatform.getInstance().setAgreePolicy(true);
        assertTrue(ZeusPlatform.getInstance().isAgreePolicy());
        assertEquals(1, answer.released);
    }
}
