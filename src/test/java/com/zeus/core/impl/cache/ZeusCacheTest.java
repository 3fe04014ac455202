package com.zeus.core.impl.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zeus.core.impl.ZeusSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZeusCacheTest {

    @Test
    public void encryptedValuesArePersistedUnreadable() {
        ZeusCache.getInstance().destroy();
        ZeusCache.getInstance().saveStringEncryption("core_user_portrait_info", "{\"tag\":\"付费用户\"}");
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE)
                .getString("core_user_portrait_info", "");
        assertFalse(stored.isEmpty() || stored.contains("tag"));
        assertEquals("{\"tag\":\"付费用户\"}", ZeusCache.getInstance().getStringEncryption("core_user_portrait_info"));
    }

    @Test
    public void firstLaunchTimeIsKept() throws Exception {
        ZeusSDK.getInstance().saveFirstLaunchedTime();
        long first = ZeusSDK.getInstance().getFirstLaunchedTime();
        Thread.sleep(5);
        ZeusSDK.getInstance().saveFirstLaunchedTime();
        assertTrue(first > 0);
        assertEquals(first, ZeusSDK.getInstance().getFirstLaunchedTime());
    }
}
