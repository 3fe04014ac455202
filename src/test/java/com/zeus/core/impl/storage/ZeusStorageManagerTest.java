package com.zeus.core.impl.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZeusStorageManagerTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void switchFeedIsFetchedThenServedFromCache() throws Exception {
        backend.server.switches.put("privacy_policy_show", false);
        backend.server.switches.put("show_ad_duration", 5);
        backend.server.switches.put("kefu", 1);
        ZeusStorageManager storage = ZeusStorageManager.getInstance();
        storage.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && !storage.containsKey("show_ad_duration"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(storage.containsKey("privacy_policy_show"));
        assertFalse(storage.getBoolean("privacy_policy_show"));
        assertTrue(storage.getBoolean("kefu"));
        assertEquals(5, storage.getInt("show_ad_duration"));
        storage.destroy();
        assertEquals(5, storage.getInt("show_ad_duration"));
    }
}
