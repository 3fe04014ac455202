package com.zeus.core.impl.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.errordetail.ErrorDetailsDialog;
import com.zeus.core.impl.paramdialog.ParamsDialog;
import com.zeus.core.impl.ui.view.DragFloatActionButton;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Debug tools: in debug mode the SDK's start adds the float button; it opens the checklist, the SDK params and error details. */
@RunWith(RobolectricTestRunner.class)
public class DebugFloatButtonTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;

    private static void set(Class<?> c, String name, boolean value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.setBoolean(null, value);
    }

    @After
    public void tearDown() throws Exception {
        set(SdkConfig.class, "debugMode", false);
        DebugFloatButton.destroy(activity);
        PayDebugHelper.clearPayLogs();
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    @Test
    public void debugButtonOpensChecklistParamsAndErrorDetails() throws Exception {
        set(SdkConfig.class, "debugMode", true);
        set(PrivacyPolicyManager.class, "policyAgreed", false);
        PayDebugHelper.showError("支付失败 code=-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyManager.saveAgreement(true); // agreed in an earlier session
        ZeusPlatform.getInstance().init(activity);
        ShadowLooper.idleMainLooper();

        ViewGroup content = activity.findViewById(android.R.id.content);
        View button = content.getChildAt(content.getChildCount() - 1);
        assertTrue(button instanceof DragFloatActionButton);
        button.performClick();
        DebugDialog debug = (DebugDialog) ShadowDialog.getLatestDialog();
        assertTrue(debug.isShowing());

        view(debug, "zeus_dialog_debug_tool_sdk_params").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(debug.sdkParamsDialog.isShowing());
        ListView params = (ListView) view(debug.sdkParamsDialog, "zeus_dialog_debug_tool_error_details_list");
        assertTrue(params.getAdapter().getItem(1).toString(), "appKey=zeus_example_app_key".equals(params.getAdapter().getItem(1)));
        debug.sdkParamsDialog.dismiss();

        ExpandableListView checklist = (ExpandableListView) view(debug, "zeus_dialog_debug_tool_category_list");
        assertEquals(5, checklist.getExpandableListAdapter().getGroupCount());
        checklist.getExpandableListAdapter().getChildView(2, 1, false, null, checklist).performClick();
        ShadowLooper.idleMainLooper();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof ErrorDetailsDialog && !(details instanceof ParamsDialog) && details.isShowing());
        ListView list = (ListView) view(details, "zeus_dialog_debug_tool_error_details_list");
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("支付失败 code=-1"));
        view(details, "zeus_dialog_debug_tool_error_details_clear").performClick();
        assertTrue(PayDebugHelper.getPayErrors().isEmpty());
    }
}
