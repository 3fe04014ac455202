package com.zeus.pay.impl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.login.LoginManager;
import com.zeus.core.impl.login.LoginService;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.PayDebugHelper;
import com.zeus.pay.impl.channel.cache.OrderCacheStore;
import com.zeus.pay.impl.order.cache.PayOrderCacheModel;
import com.zeus.pay.impl.ui.disable.PayDisableDialog;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.test.Backend;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.channel.UserServiceManager;
import com.zeus.user.impl.ifc.DefaultUserService;
import com.zeus.xiaomi.MiPayService;
import com.zeus.xiaomi.MiSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Pay jobs as a game with the Xiaomi plug-in calls them, against the backend and game-center stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ZeusPayTest {

    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    private Application app;

    /** What the game was told: "ok:<zeusOrderId>", "cancel", "fail:<code>", "query:<zeusOrderIds>". */
    static class Result implements OnPayListener, OnQueryPayOrderListener, RequestCallback {
        final List<String> got = new ArrayList<>();
        final List<PayOrderInfo> orders = new ArrayList<>();

        public void onPaySuccess(PayOrderInfo info) {
            orders.add(info);
            got.add("ok:" + info.getZeusOrderId());
        }

        public void onPayCancel() {
            got.add("cancel");
        }

        public void onPayFailed(int code, String msg) {
            got.add("fail:" + code);
        }

        public void onQuerySuccess(List<PayOrderInfo> list) {
            orders.addAll(list);
            got.add("query:" + list.size());
        }

        public void onQueryFailed(int code, String msg) {
            got.add("fail:" + code);
        }

        public void onSuccess(String response) {
            got.add("paid");
        }

        public void onFailed(int code, String msg) {
            got.add("fail:" + code);
        }
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The game's configuration names these plug-ins; the SDK's managers read the registry when first made. */
    private void configure(String userService) throws Exception {
        SdkConfig.getMetaData().putString("ZEUS_SERVICE_pay_service", MiPayService.class.getName());
        SdkConfig.getMetaData().putString("ZEUS_SERVICE_user_service", userService);
        setStatic(MiSDK.class, "sInstance", null);
        ServiceManager.getInstance().init();
        setStatic(UserServiceManager.class, "instance", null);
        setStatic(PayManager.class, "instance", null);
        OrderCacheStore.getInstance().close();
        PayManager.getInstance().init(app);
        setStatic(LoginManager.class, "loginInProgress", false);
        setStatic(LoginManager.class, "authorized", false);
        setStatic(LoginManager.class, "token", null);
        setStatic(LoginService.class, "token", null);
        setStatic(PrivacyPolicyManager.class, "policyAgreed", false);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.setPaidForTest(false);
        PayDebugHelper.clearPayLogs();
        PayDebugHelper.clearUncompletedOrders();
        configure(MiSDK.class.getName());
    }

    @After
    public void tearDown() {
        MiCommplatform.setPaidForTest(false);
    }

    /** The game starts: consent, init, login. */
    private void start() {
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        final boolean[] done = {false};
        ZeusPlatform.getInstance().login(activity, new OnLoginListener() {
            public void onLoginSuccess(UserInfo userInfo) {
                done[0] = true;
            }

            public void onLoginFailed(int code, String msg) {
                throw new AssertionError("login failed " + code + msg);
            }
        });
        Backend.await(() -> done[0]);
    }

    private static PayParams params(String productId, String name, int yuan) {
        PayParams p = new PayParams();
        p.setProductId(productId);
        p.setProductName(name);
        p.setProductDesc("金币");
        p.setPrice(yuan);
        p.setOrderId("game_1");
        p.setDeveloperPayload("payload");
        return p;
    }

    private Result pay(PayParams p) {
        Result r = new Result();
        ZeusPlatform.getInstance().pay(activity, p, r);
        Backend.await(() -> !r.got.isEmpty());
        return r;
    }

    private Result query() {
        Result r = new Result();
        ZeusPlatform.getInstance().queryPayOrderInfo(r);
        Backend.await(() -> !r.got.isEmpty());
        return r;
    }

    private String onlyOrderId() {
        return backend.server.orders.keySet().iterator().next();
    }

    private static PayOrderCacheModel cached(String zeusOrderId) {
        return OrderCacheStore.getInstance().queryLatestByZeusOrderId(zeusOrderId);
    }

    /** A valid purchase is ordered at the server, then the channel stand-in answers unpaid. */
    @Test
    public void purchaseIsOrderedThenEndsUnpaid() {
        start();
        assertEquals("[fail:12003]", pay(params("1001", "金币礼包", 6)).got.toString());
        JSONObject order = backend.server.orders.get(onlyOrderId());
        assertTrue(onlyOrderId(), onlyOrderId().matches("C\\d{27}"));
        assertEquals("game_1", order.getString("devOrderId"));
        assertFalse(order.getBooleanValue("paid"));
        assertNull(cached(onlyOrderId()));
        assertEquals(1, PayDebugHelper.getPayErrors().size());
    }

    /** Without a login token no order is placed; the channel is never asked. */
    @Test
    public void purchaseNeedsASignedInPlayer() {
        assertEquals("[fail:12003]", pay(params("1001", "金币礼包", 6)).got.toString());
        assertTrue(backend.server.orders.isEmpty());
    }

    /** A channel payment the server does not confirm is not delivered; it stays cached across an SDK
     *  restart and the re-query delivers it once the server says paid, exactly once. */
    @Test
    public void paymentCountsOnlyOnceTheServerConfirmsIt() {
        start();
        MiCommplatform.setPaidForTest(true);
        assertEquals("[fail:12005]", pay(params("1001", "金币礼包", 6)).got.toString());
        String id = onlyOrderId();
        assertEquals(1, cached(id).getPurchaseState());
        Backend.await(() -> !backend.server.payOrderInfos.isEmpty());
        assertEquals(id, backend.server.payOrderInfos.get(0).getString("orderId"));

        PayManager.getInstance().release();
        PayManager.getInstance().init(app);
        backend.server.markPaid(id);
        Result r = query();
        assertEquals("[query:1]", r.got.toString());
        assertEquals(id, r.orders.get(0).getZeusOrderId());
        assertEquals("game_1", r.orders.get(0).getOrderId());
        assertEquals(0, cached(id).getPurchaseState());
        assertEquals("[fail:12001]", query().got.toString());
    }

    /** Paid and confirmed → delivered; the game's completion marks the order and reports it to Xiaomi. */
    @Test
    public void confirmedPaymentIsDeliveredThenCompleted() throws Exception {
        start();
        MiCommplatform.setPaidForTest(true);
        Result r = new Result();
        ZeusPlatform.getInstance().pay(activity, params("1001", "金币礼包", 6), r);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2000 && backend.server.orders.isEmpty(); i++) {
            Thread.sleep(5);
        }
        String id = onlyOrderId();
        backend.server.markPaid(id);
        Backend.await(() -> !r.got.isEmpty());
        assertEquals("[ok:" + id + "]", r.got.toString());
        assertEquals(0, cached(id).getPurchaseState());
        assertTrue(PayDebugHelper.getUncompletedOrders().containsKey(id));

        ZeusPlatform.getInstance().gameReceivePaySuccess(r.orders.get(0));
        assertEquals(3, cached(id).getPurchaseState());
        assertTrue(PayDebugHelper.getIncompleteOrders().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MiCommplatformStub").toString().contains("[miReportOrder] " + id));
        assertEquals("[fail:12001]", query().got.toString());
    }

    /** The newest cached paid order is kept on a network error and dropped when the server says unpaid. */
    @Test
    public void requeryKeepsTheOrderOfflineAndDropsItWhenUnpaid() {
        PayOrderCacheModel row = new PayOrderCacheModel();
        row.setZeusOrderId("C0001");
        OrderCacheStore.getInstance().insertOrder(row);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("[fail:12001]", query().got.toString());
        assertEquals(1, cached("C0001").getPurchaseState());

        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals("[fail:12001]", query().got.toString());
        assertNull(cached("C0001"));
    }

    /** The server check answers paid only for a paid order; an empty id is refused without a request. */
    @Test
    public void serverOrderCheck() {
        Result r = new Result();
        PayManager.getInstance().queryOrderResult("", r);
        PayManager.getInstance().queryOrderResult("C0002", r);
        Backend.await(() -> r.got.size() == 2);
        backend.server.markPaid("C0002");
        PayManager.getInstance().queryOrderResult("C0002", r);
        Backend.await(() -> r.got.size() == 3);
        assertEquals("[fail:12005, fail:12005, paid]", r.got.toString());
    }

    /** PayTask rules: each bad parameter is refused with 12004 before any order. */
    @Test
    public void invalidParametersAreRefused() {
        start();
        PayParams longOrder = params("1001", "金币", 6);
        longOrder.setOrderId("a123456789012345678901234567890123");
        PayParams badOrder = params("1001", "金币", 6);
        badOrder.setOrderId("a-1");
        PayParams longPayload = params("1001", "金币", 6);
        longPayload.setDeveloperPayload(new String(new char[65]).replace('\0', 'x'));
        PayParams noDesc = params("1001", "金币", 6);
        noDesc.setProductDesc("");
        PayParams[] bad = {null, params("", "金币", 6), params("10a", "金币", 6), params("1001", "", 6),
                params("1001", "金币 礼包", 6), params("1001", "金币", 0), noDesc, longOrder, badOrder, longPayload};
        Result r = new Result();
        for (PayParams p : bad) {
            ZeusPlatform.getInstance().pay(activity, p, r);
        }
        Backend.await(() -> r.got.size() == bad.length);
        for (String s : r.got) {
            assertEquals("fail:12004", s);
        }
        assertTrue(backend.server.orders.isEmpty());
    }

    /** The server kill switch refuses payment and shows the notice, whose button closes it. */
    @Test
    public void killSwitchRefusesAndShowsTheNotice() throws Exception {
        start();
        backend.server.switches.put("zeus_pay_switch_disable", true);
        ZeusStorageManager.getInstance().init(app);
        Backend.await(() -> ZeusStorageManager.getInstance().getBoolean("zeus_pay_switch_disable"));
        assertEquals("[fail:12003]", pay(params("1001", "金币礼包", 6)).got.toString());
        assertTrue(backend.server.orders.isEmpty());
        PayDisableDialog dialog = (PayDisableDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(app.getResources().getIdentifier("zeus_pay_disable_btn", "id", app.getPackageName())).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Minors' limits: with anti-addiction on, an uncertified player cannot pay and no order is placed. */
    @Test
    public void uncertifiedPlayerIsRefusedWhenLimitsAreOn() throws Exception {
        configure(DefaultUserService.class.getName());
        start();
        backend.server.switches.put("indulgence_pay_switch", true);
        ZeusStorageManager.getInstance().init(app);
        Backend.await(() -> ZeusStorageManager.getInstance().getBoolean("indulgence_pay_switch"));
        assertEquals("[fail:12003]", pay(params("1001", "金币礼包", 6)).got.toString());
        assertTrue(backend.server.orders.isEmpty());
    }
}
