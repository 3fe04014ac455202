package com.zeus.analytics.impl.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.ZeusAnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.channel.SdkConfig;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.internal.service.ServiceManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Rule
    public Backend backend = new Backend();

    private AnalyticsManager m;

    /** The Application's start ran init on the singleton of an earlier test: start this test's own one. */
    @Before
    public void setUp() throws Exception {
        ZeusCache.getInstance().destroy(); // the cache singleton still holds the preferences of an earlier test's app
        if (PersonalizedAdsManager.getInstance().getServices("analytics_service").isEmpty()) { // until the manifest names them
            SdkConfig.getMetaData().putString("ZEUS_SERVICE_analytics_service",
                    "com.zeus.analytics.aliyun.AliyunAnalyticsService,com.zeus.analytics.umeng.UmengAnalyticsService");
            ServiceManager.getInstance().init();
        }
        AnalyticsManager old = AnalyticsManager.getInstance();
        old.stop();
        Field f = AnalyticsManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        m = AnalyticsManager.getInstance();
        m.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (IAnalyticsService s : m.services) {
            s.destroy();
        }
        m.stop();
    }

    /** Runs the worker until it is idle (tasks post tasks), then the main looper. */
    static void drain() {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            ZeusSDK.getInstance().post(latch::countDown);
            try {
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<JSONObject> logs(String store, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : backend.server.logs.getOrDefault(store, Collections.<JSONObject>emptyList())) {
            if (name.equals(row.getString("event_name"))) {
                out.add(row);
            }
        }
        return out;
    }

    private JSONObject awaitLog(String store, String name) {
        Backend.await(() -> !logs(store, name).isEmpty());
        return logs(store, name).get(0);
    }

    private static void agree() {
        PersonalizedAdsManager.getInstance().onPrivacyPolicyAgree();
    }

    private static String today() {
        return DateUtils.getDateStringOfYearMonthDay(DateUtils.getCurrentTimeMillis());
    }

    @Test
    public void initKeepsAliyunFirstAndOpensTheStore() {
        assertEquals(AnalyticsChannel.ALIYUN, m.services.get(0).getAnalyticsChannel());
        assertEquals(AnalyticsChannel.UMENG, m.services.get(1).getAnalyticsChannel());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("zeus_analytics_cache.db").exists());
    }

    @Test
    public void sessionStartCountsLaunchesAndSendsActivateOnce() {
        agree();
        m.flushEvents();
        drain();
        awaitLog("yunbu_user_event", "launch");
        m.flushEvents();
        drain();
        Backend.await(() -> logs("yunbu_user_event", "launch").size() == 2);
        assertEquals(2, m.store.getUserInfo().getTotalLaunchCount());
        assertEquals(2, m.store.getEveryDayInfo(today()).getTodayLaunchCount());
        assertEquals(1, logs("yunbu_user_event", "activate").size());
        assertEquals("2", logs("yunbu_user_event", "launch").get(1).getString("event_times"));
    }

    @Test
    public void beforeConsentAliyunCachesAndUmengOnlyPreInits() {
        m.flushEvents();
        m.trackCustomEvent("before_consent");
        PropsInfo p = new PropsInfo();
        p.setPropsId("sword");
        p.setPropsNum(1);
        m.trackPropsGain("shop", "buy", Collections.singletonList(p)); // no cache for it: it is not sent at all
        drain();
        assertTrue(backend.server.logs.isEmpty());
        assertFalse(umengGot("before_consent"));
        agree();
        awaitLog("yunbu_user_event", "activate");
        awaitLog("yunbu_user_event", "launch");
        awaitLog("yunbu_user_event", "before_consent");
        assertTrue(logs("yunbu_user_event", "props_get").isEmpty());
        m.trackCustomEvent("after_consent");
        drain();
        assertTrue(umengGot("after_consent"));
    }

    private static boolean umengGot(String id) {
        for (Map<String, Object> e : MobclickAgent.getEvents()) {
            if (id.equals(e.get("__event_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginSuccessStoresTheUserAndIsLogged() {
        agree();
        LoginEvent e = new LoginEvent();
        e.setEvent("login_success");
        e.setUserId("42");
        m.trackLogin(e);
        drain();
        assertEquals("42", m.store.getUserInfo().getUserId());
        assertEquals("42", awaitLog("yunbu_user_event", "login_success").getString("user_id"));
    }

    private static PayEvent paySuccess(String orderId) {
        PayEvent e = new PayEvent();
        e.setPayEvent("channel_pay_success");
        e.setZeusOrderId(orderId);
        e.setProductId("coins");
        e.setPrice(600);
        e.setBuyNum(1);
        return e;
    }

    private void runPayQuery() {
        drain();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drain();
    }

    @Test
    public void paymentCountsOnlyAfterTheServerConfirms() {
        agree();
        m.trackPay(paySuccess("zo-unpaid"));
        runPayQuery();
        awaitLog("yunbu_pay_event", "zeus_check_failed");
        assertEquals(0, m.store.getUserInfo() == null ? 0 : m.store.getUserInfo().getTotalRechargeCount());
        assertTrue(logs("yunbu_pay_event", "channel_success").isEmpty());
        assertTrue(m.store.getPayEventInfo().getEventInfo().contains("channel_pay_success"));

        backend.server.markPaid("zo-unpaid");
        new PayEventCheckTask(m).run();
        runPayQuery();
        assertEquals("600", awaitLog("yunbu_pay_event", "channel_success").getString("recharge_amount"));
        drain();
        assertNull(m.store.getPayEventInfo());
        assertEquals(1, m.store.getUserInfo().getTotalRechargeCount());
        assertTrue("the first confirmed payment's time is kept", m.store.getUserInfo().getFirstPayTime() > 0);
        assertEquals(600, m.store.getEveryDayInfo(today()).getTodayRechargeMoney());
    }

    @Test
    public void retryGivesUpAfterTenQueries() {
        agree();
        m.trackPay(paySuccess("zo-never"));
        runPayQuery();
        awaitLog("yunbu_pay_event", "zeus_check_failed");
        for (int i = 0; i < 10; i++) {
            new PayEventCheckTask(m).run();
            runPayQuery();
            final int n = i;
            Backend.await(() -> m.store.getPayEventInfo() == null || m.store.getPayEventInfo().getQueryCount() > n + 1);
        }
        assertNull(m.store.getPayEventInfo());
    }

    private static AdEvent videoShow(float ecpm) {
        AdEvent e = new AdEvent();
        e.setAdEvent("show_ad");
        e.setAdType("video");
        e.setEcpm(ecpm);
        return e;
    }

    @Test
    public void adShowsAreCountedAndTheValuableUserEventIsSentOnce() {
        agree();
        for (int i = 0; i < 4; i++) {
            ZeusAnalyticsManager.adEvent(videoShow(150));
        }
        drain();
        Backend.await(() -> logs("yunbu_ad_event", "ad_show").size() == 4);
        assertEquals(4, m.store.getUserInfo().getTotalShowAdCount());
        assertEquals(4, m.store.getUserInfo().getTotalShowRewardAdCount());
        assertEquals(4, m.store.getEveryDayInfo(today()).getTodayShowRewardAdCount());
        awaitLog("yunbu_user_event", "value_c_20_3_100");
        drain();
        assertEquals(1, logs("yunbu_user_event", "value_c_20_3_100").size());
    }

    @Test
    public void customEventsWithAMalformedIdAreDropped() {
        agree();
        m.trackCustomEvent("bad id!");
        m.trackCustomEvent("good_id");
        awaitLog("yunbu_user_event", "good_id");
        assertTrue(logs("yunbu_user_event", "bad id!").isEmpty());
        assertTrue(umengGot("good_id"));
    }

    @Test
    public void sdkEventsAreLogged() {
        agree();
        m.trackRawEvent("privacy_policy_show");
        m.trackEventDetail("sensitive_words_check_failed", "word", "NICKNAME", "hit");
        m.trackSimpleTask("game_b");
        m.trackSimpleEvent("game_b");
        drain();
        assertEquals("sdk", awaitLog("yunbu_user_event", "privacy_policy_show").getString("category"));
        assertEquals("hit", awaitLog("yunbu_user_event", "sensitive_words_check_failed").getString("msg"));
        assertEquals("game_b", awaitLog("yunbu_user_event", "start_download").getString("event_target"));
        awaitLog("yunbu_user_event", "download_finish");
    }

    @Test
    public void levelEndsNeedAStartedLevel() {
        agree();
        m.trackLevelComplete("L1");
        m.trackLevelStart("L1", "main");
        m.trackLevelComplete("L1");
        m.trackLevelFail("L1");
        m.trackLevelStart("L1", "main");
        m.trackLevelAbandon("L1");
        drain();
        awaitLog("yunbu_user_event", "level_give_up");
        assertEquals(1, logs("yunbu_user_event", "level_finish").size());
        assertTrue(logs("yunbu_user_event", "level_failed").isEmpty());
        assertEquals(2, logs("yunbu_user_event", "level_start").size());
        assertEquals(2, m.store.getLevelInfo("L1").getLevelCount());
        assertEquals(-2, m.store.getLevelInfo("L1").getLevelState());
    }

    @Test
    public void progressEventsUpdateTheProfileAndAreLogged() {
        agree();
        m.onLevelChanged(5);
        m.trackOtherEvent("stage_3");
        m.trackBusinessEvent("round_9");
        PropsInfo p = new PropsInfo();
        p.setPropsId("sword");
        p.setPropsNum(1);
        m.trackPropsGain("shop", "buy", Collections.singletonList(p));
        ErrorEvent err = new ErrorEvent();
        err.setType("lua");
        err.setInfo("nil value");
        m.trackError(err);
        drain();
        assertEquals("sword", awaitLog("yunbu_user_event", "props_get").getString("props_id"));
        assertEquals("lua", awaitLog("yunbu_exception", "error_event").getString("error_type"));
        awaitLog("yunbu_user_event", "lv_up");
        assertEquals(5, m.store.getUserInfo().getUserLv());
        assertEquals("stage_3", m.getAnalyticsInfo().getUserStage());
        assertEquals("round_9", m.getAnalyticsInfo().getUserMaxRound());
    }

    @Test
    public void playTimeAddsWholeSecondsToTheProfile() {
        m.updatePlayDuration(999);
        m.updatePlayDuration(5500);
        assertEquals(5, m.getAnalyticsInfo().getTotalPlayDuration());
        assertEquals(5, m.getAnalyticsInfo().getTodayPlayDuration());
        assertEquals(5, m.getAnalyticsInfo().getDuration());
        assertEquals(-1, m.getAnalyticsInfo().getAge());
        assertNotNull(m.getAnalyticsInfo().getTraceId());
    }

    @Test
    public void stopClosesTheStore() {
        m.stop();
        m.updatePlayDuration(5000);
        assertNull(m.store.getUserInfo());
    }
}
