package com.zeus.indulgence.impl.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.core.impl.config.ApplicationDelegate;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.realname.impl.certification.RealNameManager;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IndulgenceTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ZeusPlatform zeus = ZeusPlatform.getInstance();

    @Before
    public void setUp() {
        ZeusCache.getInstance().destroy(); // the cache singleton outlives each test's application
        backend.server.switches.put("indulgence_pay_switch", true);
        backend.server.switches.put("indulgence_time_switch", true);
        ZeusStorageManager.getInstance().init(app);
        Backend.await(() -> ZeusStorageManager.getInstance().containsKey("indulgence_pay_switch"));
        IndulgenceController.realNameDialogShowing = false;
    }

    @After
    public void tearDown() {
        DateUtils.setStandardTime(System.currentTimeMillis());
    }

    private static void certifiedAge(int age) {
        RealNameManager.saveCertified(true);
        RealNameManager.saveAge(age);
        new LimitRefreshTask().run();
    }

    private static void now(String time) throws Exception {
        DateUtils.setStandardTime(new SimpleDateFormat("yyyyMMdd HH:mm").parse(time).getTime());
    }

    private Intent nextDialog(int type) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type, intent.getIntExtra("DIALOG_TYPE", 0));
        return intent;
    }

    @Test
    public void minorOf15PaysAtMost50AtOnceAnd200AMonth() {
        certifiedAge(15);
        assertEquals(50f, zeus.getMaxPayEveryTime(), 0);
        assertEquals(200f, zeus.getMaxPayAmountOfMonth(), 0);
        assertTrue(IndulgenceController.checkPayAllowed(50f));
        assertFalse(IndulgenceController.checkPayAllowed(50.5f));
        IndulgenceInfo notice = nextDialog(103).getParcelableExtra("INDULGENCE_INFO");
        assertTrue(notice.getContent().contains("50元"));
        assertFalse(notice.isExitGame());

        IndulgenceController.recordPayAmount(170f);
        assertEquals(170f, zeus.getPayAmountOfMonth(), 0);
        assertEquals(30f, zeus.getPayBalanceOfMonth(), 0);
        assertEquals(30f, zeus.getMaxPayEveryTime(), 0);
        assertTrue(IndulgenceController.checkPayAllowed(30f));
        assertFalse(IndulgenceController.checkPayAllowed(31f));
    }

    @Test
    public void minorsOverLimitPaymentIsRefusedWithTheNotice() {
        certifiedAge(16);
        String[] got = {null};
        PayParams params = new PayParams();
        params.setProductId("1001");
        params.setProductName("金币");
        params.setProductDesc("金币");
        params.setPrice(120);
        zeus.pay(Robolectric.buildActivity(Activity.class).setup().get(), params, new OnPayListener() {
            public void onPaySuccess(PayOrderInfo info) { got[0] = "ok"; }
            public void onPayCancel() { got[0] = "cancel"; }
            public void onPayFailed(int code, String msg) { got[0] = code + ":" + msg; }
        });
        Backend.await(() -> got[0] != null);
        assertEquals("12003:未成年人支付限制！", got[0]);
        assertTrue(((IndulgenceInfo) nextDialog(103).getParcelableExtra("INDULGENCE_INFO")).getContent().contains("100元"));
        assertTrue(backend.server.orders.isEmpty());
    }

    @Test
    public void under8AndUncertifiedCannotPayAdultsCan() {
        certifiedAge(7);
        assertFalse(IndulgenceController.checkPayAllowed(1f));
        certifiedAge(18);
        assertTrue(IndulgenceController.checkPayAllowed(10000f));
        assertEquals(-1f, zeus.getMaxPayEveryTime(), 0);
        RealNameManager.saveCertified(false);
        assertFalse(IndulgenceController.checkPayAllowed(1f));
        nextDialog(103);
        IndulgenceInfo info = nextDialog(103).getParcelableExtra("INDULGENCE_INFO");
        assertTrue(info.isShowCertification());
    }

    @Test
    public void minorsPlayOnlyFridayToSundayAndHolidaysFrom20To21() throws Exception {
        certifiedAge(15);
        now("20240510 20:00"); // Friday
        assertTrue(IndulgenceController.isPlayAllowedNow());
        assertEquals(3600000L, zeus.getMaxPlayTime());
        now("20240510 21:00");
        assertTrue(IndulgenceController.isPlayAllowedNow());
        now("20240510 21:01");
        assertFalse(IndulgenceController.isPlayAllowedNow());
        assertEquals(0L, zeus.getMaxPlayTime());
        now("20240513 20:30"); // Monday
        assertFalse(IndulgenceController.isPlayAllowedNow());
        now("20230124 20:30"); // Tuesday of the 2023 Spring Festival
        assertTrue(IndulgenceController.isPlayAllowedNow());
        certifiedAge(18);
        now("20240513 10:00");
        assertTrue(IndulgenceController.isPlayAllowedNow());
        assertEquals(-1L, zeus.getMaxPlayTime());
    }

    @Test
    public void curfewTellsTheGameAndItsDialogReopensWhenClosed() throws Exception {
        certifiedAge(15);
        boolean[] told = {false};
        zeus.init(Robolectric.buildActivity(Activity.class).setup().get()); // the game on top; privacy not yet agreed
        zeus.setOnIndulgenceTimeListener(() -> told[0] = true);
        now("20240513 20:30");
        new PlayingCheckTask().run();
        Intent intent = nextDialog(103);
        assertTrue(told[0]);
        assertTrue(((IndulgenceInfo) intent.getParcelableExtra("INDULGENCE_INFO")).isExitGame());

        Activity host = Robolectric.buildActivity(ZeusDialogActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(app.getResources().getIdentifier("zeus_indulgence_confirm", "id", app.getPackageName())).performClick();
        assertTrue(host.isFinishing());
        nextDialog(103);
    }

    @Test
    public void timeLimitDialogOnlyExitsTheGame() {
        boolean[] exited = {false};
        ApplicationDelegate.setGameExitListener(() -> exited[0] = true);
        Robolectric.buildActivity(ZeusDialogActivity.class, new Intent(app, ZeusDialogActivity.class).putExtra("DIALOG_TYPE", 107)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(app.getResources().getIdentifier("zeus_indulgence_exit", "id", app.getPackageName())).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(exited[0]);
    }
}
