package com.zeus.abtesting.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AbTestingManagerTest {

    @Rule
    public Backend backend = new Backend();

    private final AbTestingManager ab = AbTestingManager.getInstance();

    @Before
    public void setUp() {
        ZeusCache.getInstance().destroy(); // the cache singleton still holds the preferences of an earlier test's app
        ab.configInfo = null;
        backend.server.abGroups.add(JSON.parseObject(
                "{\"id\":7,\"name\":\"groupB\",\"period\":14,\"data\":{\"new_shop\":true,\"coin_rate\":1.5,\"lives\":3}}"));
    }

    @Test
    public void fetchedConfigIsAppliedAndCachedForTheNextStart() {
        ab.init(RuntimeEnvironment.getApplication());
        ab.fetchConfig();
        Backend.await(() -> ab.getTag() != null);
        assertEquals("groupB", ab.getTag());
        assertTrue(ab.getBoolean("new_shop"));
        assertEquals(1.5, ab.getDouble("coin_rate"), 0);
        assertEquals(3, ab.getInt("lives"));
        assertEquals(0, ab.getInt("coin_rate"));
        assertNull(ab.getString2("missing"));

        ab.configInfo = null;
        ab.init(RuntimeEnvironment.getApplication());
        Backend.await(() -> ab.getTag() != null);
        assertEquals(3L, ab.getLong("lives"));
    }

    @Test
    public void expiredExperimentIsNotApplied() throws Exception {
        ZeusCache.getInstance().saveLong("cache_ab_testing_end_time_groupB", System.currentTimeMillis() - 60000);
        ab.fetchConfig();
        Backend.await(() -> "groupB".equals(ZeusCache.getInstance().getString("cache_ab_testing_group")));
        CountDownLatch worker = new CountDownLatch(1);
        ZeusSDK.getInstance().post(worker::countDown);
        worker.await(5, TimeUnit.SECONDS);
        assertNull(ab.getTag());
        assertFalse(ab.hasKey("new_shop"));
    }

    @Test
    public void failedFetchForgetsTheCachedExperiment() {
        backend.server.abGroups.clear();
        ZeusCache.getInstance().saveString("cache_ab_testing_group", "groupB");
        ab.fetchConfig();
        Backend.await(() -> ZeusCache.getInstance().getString("cache_ab_testing_group") == null
                || ZeusCache.getInstance().getString("cache_ab_testing_group").isEmpty());
    }
}
