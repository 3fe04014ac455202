package com.zeus.realname.impl.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.example.GameActivity;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RealNameCertificationTest {

    @Rule
    public Backend backend = new Backend();

    static class Answer implements OnRealNameCertificationListener {
        Integer age, code;

        public void onCertificationSuccess(int age) {
            this.age = age;
        }

        public void onCertificationFailed(int code) {
            this.code = code;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ZeusCache.getInstance().destroy(); // the cache singleton outlives each test's application
        RealNameManager.dialogShown = false;
        RealNameManager.offlineMode = false;
        RealNameManager.listeners.clear();
    }

    private Dialog awaitDialog() {
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null && started[0].getIntExtra("DIALOG_TYPE", 0) == 104);
        Robolectric.buildActivity(ZeusDialogActivity.class, started[0]).setup();
        return ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    private static void submit(Dialog dialog, String name, String idCard) {
        ((CheckBox) view(dialog, "zeus_dialog_privacy_policy_checkbox")).setChecked(true);
        ((EditText) view(dialog, "zeus_dialog_certification_name")).setText(name);
        ((EditText) view(dialog, "zeus_dialog_certification_id")).setText(idCard);
        view(dialog, "zeus_dialog_certification_enter").performClick();
    }

    @Test
    public void withoutServerRecordTheDialogVerifiesAndReportsOnlineAndOffline() {
        Answer answer = new Answer();
        ZeusPlatform.getInstance().realNameCertification(answer);
        submit(awaitDialog(), "张三", "110105199001010010");
        Backend.await(() -> answer.age != null);
        assertEquals(RealNameUtils.getAgeByIdCard("110105199001010010"), (int) answer.age);
        assertTrue(ZeusPlatform.getInstance().isRealNameCertification());
        assertTrue(ZeusPlatform.getInstance().isAdult());
        assertEquals(1, backend.server.realNames.size());

        // resumed anti-addiction reports the session ONLINE; the exit reports it OFFLINE
        Backend.await(() -> RealNameManager.offlineMode); // the ONLINE report was answered
        RealNameManager.report(ReportState.OFFLINE);
        Backend.await(() -> backend.server.realNameReports.size() == 2);
        assertEquals(1, backend.server.realNameReports.get(0).getIntValue("bt"));
        assertEquals(0, backend.server.realNameReports.get(1).getIntValue("bt"));
    }

    @Test
    public void certificationIsRewardedOnce() {
        int[] rewards = {0};
        ZeusPlatform.getInstance().setOnRealNameCertificationRewardListener(() -> rewards[0]++);
        ZeusPlatform.getInstance().setAgreePolicy(true);
        Robolectric.buildActivity(GameActivity.class).setup(); // the game, in the foreground
        ZeusPlatform.getInstance().realNameCertification(new Answer());
        submit(awaitDialog(), "张三", "110105199001010010");
        Backend.await(() -> rewards[0] == 1);
        ZeusPlatform.getInstance().setOnRealNameCertificationRewardListener(() -> rewards[0]++);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, rewards[0]);
    }

    @Test
    public void recordOnTheServerIsRestoredWithoutADialog() {
        backend.server.realNames.put(IdGenerator.generateAiId(), new JSONObject().fluentPut("pi", "pi-1").fluentPut("birthday", "20100101"));
        Answer answer = new Answer();
        ZeusPlatform.getInstance().realNameCertification(answer);
        Backend.await(() -> answer.age != null);
        assertEquals(RealNameUtils.getAgeByBirthday("20100101"), (int) answer.age);
        assertFalse(ZeusPlatform.getInstance().isAdult());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void identityMismatchShowsTheTipAndBlocksSubmitUntilTheIdChanges() {
        Answer answer = new Answer();
        ZeusPlatform.getInstance().updateRealNameCertification(answer);
        Dialog dialog = awaitDialog();
        View enter = view(dialog, "zeus_dialog_certification_enter");
        submit(dialog, "张", "110105199001010010");
        Backend.await(() -> !enter.isEnabled());
        assertEquals(View.VISIBLE, view(dialog, "zeus_dialog_certification_tips").getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(ZeusPlatform.getInstance().isRealNameCertification());

        ((EditText) view(dialog, "zeus_dialog_certification_id")).setText("110105199001010029");
        assertTrue(enter.isEnabled());
        assertEquals(View.GONE, view(dialog, "zeus_dialog_certification_tips").getVisibility());
        assertNull(answer.age);
    }
}
