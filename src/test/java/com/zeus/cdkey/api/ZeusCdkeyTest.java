package com.zeus.cdkey.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** CD-key redemption: the stand-in cannot sign with the publisher's key, so every redemption ends in the SDK's refusal. */
@RunWith(RobolectricTestRunner.class)
public class ZeusCdkeyTest {

    @Rule
    public Backend backend = new Backend();

    static class Result implements OnUseCdKeyListener {
        final List<String> got = new ArrayList<>();

        public void onSuccess(String msg) { got.add("ok:" + msg); }
        public void onFailed(int errCode, String errMsg) { got.add("fail:" + errCode + ":" + errMsg); }
    }

    @Test
    public void aRedemptionSignedWithAnotherKeyIsRefused() {
        backend.server.cdKeys.put("GIFT-2024", new JSONObject().fluentPut("product", "100金币"));
        Result r = new Result();
        ZeusPlatform.getInstance().useCdKey("GIFT-2024", "role-7", r);
        Backend.await(() -> !r.got.isEmpty());
        // the server redeemed the key and signed its answer, but not with the key the SDK carries
        assertTrue(backend.server.cdKeys.get("GIFT-2024").getBooleanValue("used"));
        assertEquals("[fail:1102:验签失败]", r.got.toString());

        Result unknown = new Result();
        ZeusPlatform.getInstance().useCdKey("NO-SUCH-KEY", unknown);
        Backend.await(() -> !unknown.got.isEmpty());
        assertEquals("[fail:1102:兑换码不存在]", unknown.got.toString());
    }

    @Test
    public void theCdKeyCenterAsksForAKeyAndStaysOpenOnRefusal() {
        backend.server.cdKeys.put("GIFT-CENTER", new JSONObject().fluentPut("product", "礼包"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result r = new Result();
        ZeusPlatform.getInstance().showCdKeyCenter(activity, r);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int confirm = activity.getResources().getIdentifier("zeus_dialog_cdkey_confirm", "id", activity.getPackageName());
        EditText input = dialog.findViewById(activity.getResources().getIdentifier("zeus_dialog_cdkey_input", "id", activity.getPackageName()));

        dialog.findViewById(confirm).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(r.got.isEmpty());

        input.setText("GIFT-CENTER");
        dialog.findViewById(confirm).performClick();
        Backend.await(() -> !r.got.isEmpty());
        assertEquals("[fail:1102:验签失败]", r.got.toString());
        assertTrue(dialog.isShowing());
        // not stuck in "redeeming": a second try reaches the server again
        dialog.findViewById(confirm).performClick();
        Backend.await(() -> r.got.size() == 2);
        assertEquals("fail:1102:兑换码已使用", r.got.get(1));
    }
}
