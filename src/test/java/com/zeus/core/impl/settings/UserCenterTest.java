package com.zeus.core.impl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.feedback.SubmitQuestionDialog;
import com.zeus.core.impl.settings.question.CommonQuestionDialog;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** User center, its contacts, settings and the FAQ, opened as a game opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;

    @Before
    public void setUp() {
        ZeusCache.getInstance().destroy();
        ZeusStorageManager.getInstance().destroy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        backend.server.switches.put("qqgroup_number", "123456");
        backend.server.switches.put("kefuqq", "10001");
        backend.server.switches.put("kefuwx", "https://kf.game.example/wx");
        backend.server.switches.put("kefumail", "kf@game.example");
        backend.server.switches.put("kefu_submit_question", true);
        backend.server.switches.put("kefu", true);
        ZeusStorageManager.getInstance().init(activity);
        Backend.await(() -> ZeusStorageManager.getInstance().getBoolean("kefu"));
    }

    static View view(Dialog dialog, String id) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    static void clickSpan(View view) {
        TextView tv = (TextView) view;
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
    }

    private Dialog showUserCenter() {
        ZeusPlatform.getInstance().showUserCenter(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserCenterDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void userCenterShowsEveryContactRowAndTheyReachTheService() {
        Dialog dialog = showUserCenter();
        for (String row : new String[]{"qq_group", "qq_kefu", "phone_kefu", "wx_kefu", "email_kefu"}) {
            assertEquals(row, View.VISIBLE, view(dialog, "zeus_dialog_user_center_" + row + "_item").getVisibility());
        }
        assertEquals("000000000000", ((TextView) view(dialog, "zeus_dialog_user_center_phone_kefu")).getText().toString());
        assertEquals("kf@game.example", ((TextView) view(dialog, "zeus_dialog_user_center_email_kefu")).getText().toString());

        clickSpan(view(dialog, "zeus_dialog_user_center_qq_kefu"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        clickSpan(view(dialog, "zeus_dialog_user_center_wx_kefu"));
        assertEquals("https://kf.game.example/wx", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsOpenTheLoadedFaqTogglePersonalizedAdsAndOpenFeedback() {
        backend.server.addQuestion("c1", "充值", "没到账？", "请提交问题");
        Dialog center = showUserCenter();
        clickSpan(view(center, "zeus_dialog_user_center_settings"));
        assertTrue(!center.isShowing());
        SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
        Backend.await(() -> settings.questions.size() == 1);

        view(settings, "zeus_dialog_settings_common_question").performClick();
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq instanceof CommonQuestionDialog && faq.isShowing());
        assertEquals(1, ((ExpandableListView) view(faq, "zeus_dialog_common_question_list")).getExpandableListAdapter().getGroupCount());
        faq.dismiss();

        boolean closed = ZeusCache.getInstance().getBoolean("close_personalized");
        view(settings, "zeus_dialog_settings_personalized_switch").performClick();
        assertEquals(!closed, ZeusCache.getInstance().getBoolean("close_personalized"));

        View submit = view(settings, "zeus_dialog_settings_submit_question");
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitQuestionDialog);
    }
}
