package com.zeus.core.impl.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.settings.ContactsDialog;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback: the form's checks and limits, up to three screenshots, the upload and the submission. */
@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private SubmitQuestionDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        dialog = new SubmitQuestionDialog(activity);
        dialog.show();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(String id) {
        return dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private TextView field(String name) {
        return (TextView) view("zeus_dialog_kefu_submit_question_" + name);
    }

    private void choose(String name, int index) {
        View anchor = field(name);
        anchor.performClick();
        View.OnClickListener l = shadowOf(anchor).getOnClickListener();
        (l instanceof CategoryClickListener ? ((CategoryClickListener) l).categoryList : ((ContactClickListener) l).contactList).performItemClick(index);
    }

    private String submit() {
        view("zeus_dialog_kefu_submit_question").performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private View addTile() {
        ScreenshotAdapter adapter = dialog.screenshotAdapter;
        View tile = adapter.getView(adapter.getCount() - 1, null, null);
        return tile.findViewById(activity.getResources().getIdentifier("zeus_dialog_kefu_screenshot_item_image", "id", activity.getPackageName()));
    }

    private void pickScreenshot(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        addTile().performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ZeusPlatform.Lifecycle.onActivityResult(20220902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void filledFormUploadsTheScreenshotAndSubmitsTheQuestion() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose("category", 2);
        field("desc").setText("进入副本后闪退");
        choose("contact_select", 1);
        field("contact").setText("10001");
        pickScreenshot("shot1.jpg");
        field("date").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(activity.getResources().getIdentifier("zeus_dialog_kefu_date_pick_select", "id", activity.getPackageName())).performClick();
        assertFalse(picker.isShowing());
        assertTrue(field("date").getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        view("zeus_dialog_kefu_contact_us").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactsDialog);
        ShadowDialog.getLatestDialog().dismiss();

        submit();
        Backend.await(() -> backend.server.submittedQuestions.size() == 1);
        JSONObject q = backend.server.submittedQuestions.get(0);
        assertEquals("game_bug", q.getString("category"));
        assertEquals("进入副本后闪退", q.getString("question"));
        assertEquals("10001", q.getString("contactWay"));
        assertEquals(1, q.getJSONArray("imagesList").size());
        assertEquals(1, backend.server.files.size());
        Backend.await(() -> !dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingOrMalformedFieldStopsTheSubmission() {
        assertEquals("请选择问题分类", submit());
        choose("category", 0);
        assertEquals("请填写问题描述", submit());
        field("desc").setText("充值没到账");
        assertEquals("请选择联系方式", submit());
        choose("contact_select", 0);
        assertEquals("请填写您的联系方式", submit());
        field("contact").setText("1380013");
        assertEquals("手机号码格式错误", submit());
        choose("contact_select", 3);
        field("contact").setText("player@");
        assertEquals("邮箱地址格式错误", submit());
        assertTrue(dialog.isShowing());
        assertFalse(backend.server.requests.toString().contains("zeus_submit_question"));
    }

    @Test
    public void inputsKeepTheirLimits() {
        EditText desc = (EditText) field("desc");
        desc.setText(new String(new char[300]).replace('\0', 'a'));
        desc.append("b");
        assertEquals(300, desc.length());

        EditText contact = (EditText) field("contact");
        contact.setText("1");
        assertEquals("no contact type chosen yet", "", contact.getText().toString());
        choose("contact_select", 0);
        contact.setText("2");
        assertEquals("", contact.getText().toString());
        contact.setText("1380013800");
        contact.append("x");
        contact.append("12");
        contact.append("0");
        assertEquals("13800138000", contact.getText().toString());
        choose("contact_select", 1);
        contact.setText("1234567890");
        contact.append("12345678901");
        assertEquals("1234567890", contact.getText().toString());
    }

    @Test
    public void atMostThreeScreenshotsAndADeniedPermissionOpensNothing() throws Exception {
        addTile().performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(20220901, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(20220901, new String[0], new int[0]); // the request was interrupted
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(20220901, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授予权限失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("no picker without the permission", null, shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 1; i <= 3; i++) {
            pickScreenshot("shot" + i + ".jpg");
        }
        ScreenshotAdapter adapter = dialog.screenshotAdapter;
        assertEquals(3, adapter.getCount());
        for (ScreenshotInfo info : adapter.getItems()) {
            assertTrue("the add tile is gone after three", info.showDelete);
        }
        View first = adapter.getView(0, null, null);
        first.findViewById(activity.getResources().getIdentifier("zeus_dialog_kefu_screenshot_item_delete", "id", activity.getPackageName())).performClick();
        assertEquals(3, adapter.getCount());
        assertFalse(adapter.getItems().get(2).showDelete);
    }
}
