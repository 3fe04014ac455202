package com.zeus.core.impl.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The exit dialog: the game's tips, Yes exits, the 9 s countdown (frozen while the game is paused), the tips variant. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private final List<String> got = new ArrayList<>();

    class Recorder implements ExitDialog.ExitDialogListener, ExitTipsDialog.TipsListener {
        public void onConfirm() {
            got.add("confirm");
        }

        public void onCancel() {
            got.add("cancel");
        }
    }

    @Before
    public void setUp() {
        ExitDialog.title = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
    }

    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()))).getText().toString();
    }

    private static void click(Dialog dialog, String id) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName())).performClick();
    }

    private static void seconds(int s) {
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }

    @Test
    public void exitGameShowsTheGamesTipsAndYesExits() {
        ZeusPlatform.getInstance().setExitGameTipsText("确定离开江湖吗？");
        ZeusPlatform.getInstance().exitGame((OnGameExitListener) () -> got.add("exit"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertEquals("确定离开江湖吗？", text(dialog, "zeus_dialog_exit_tips"));
        assertEquals("9秒后自动关闭", text(dialog, "zeus_dialog_exit_count_down"));
        click(dialog, "zeus_dialog_exit_yes");
        assertFalse(dialog.isShowing());
        assertEquals("[exit]", got.toString());
    }

    @Test
    public void theNextExitDialogShowsTheTipsSetLast() {
        ExitDialogManager manager = new ExitDialogManager(activity); // what exitGame shows each time
        ZeusPlatform.getInstance().setExitGameTipsText("确定离开江湖吗？");
        manager.refreshDialog(activity);
        seconds(1);
        click(manager.dialog, "zeus_dialog_exit_no");
        seconds(1);
        ZeusPlatform.getInstance().setExitGameTipsText("再玩一局吧？");
        manager.refreshDialog(activity);
        assertTrue(manager.dialog.isShowing());
        assertEquals("再玩一局吧？", text(manager.dialog, "zeus_dialog_exit_tips"));
    }

    @Test
    public void countdownClosesAfterNineSecondsButWaitsWhileTheGameIsPaused() {
        ExitDialogManager manager = new ExitDialogManager(activity);
        manager.refreshDialog(activity);
        ExitDialog dialog = manager.dialog;
        dialog.setListener(new Recorder());
        ShadowLooper.idleMainLooper();
        seconds(3);
        assertEquals("6秒后自动关闭", text(dialog, "zeus_dialog_exit_count_down"));
        ZeusPlatform.Lifecycle.onPause();
        seconds(30);
        assertTrue(dialog.isShowing());
        assertEquals("5秒后自动关闭", text(dialog, "zeus_dialog_exit_count_down"));
        ZeusPlatform.Lifecycle.onResume();
        seconds(5);
        assertTrue(dialog.isShowing());
        seconds(1);
        assertFalse(dialog.isShowing());
        assertEquals("a timeout keeps the player in the game", "[cancel]", got.toString());
    }

    @Test
    public void tipsVariantHasNoCountdownAndAnswersTheListener() {
        ExitTipsDialog tips = new ExitTipsDialog(activity);
        tips.setListener(new Recorder());
        tips.show();
        seconds(20);
        assertTrue(tips.isShowing());
        click(tips, "zeus_dialog_exit_tips_no");
        assertFalse(tips.isShowing());
        tips.show();
        click(tips, "zeus_dialog_exit_tips_yes");
        assertEquals("[cancel, confirm]", got.toString());
    }
}
