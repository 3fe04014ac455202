package com.zeus.core.impl.location;

import static org.junit.Assert.assertEquals;

import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** City code: fetched from the server and cached; a code set by the game needs at least 4 digits. */
@RunWith(RobolectricTestRunner.class)
public class CityCodeManagerTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void refreshFetchesAndCachesTheCodeAndSetAcceptsOnlyFourOrMoreDigits() {
        ZeusCache.getInstance().destroy();
        CityCodeManager.cityCode = null;
        backend.server.cityCodes.put("127.0.0.1", "330100");
        CityCodeManager.refreshCityCode();
        Backend.await(() -> "330100".equals(CityCodeManager.getCityCode()));
        assertEquals("330100", ZeusCache.getInstance().getString("core_location_city_code"));

        CityCodeManager.setCityCode("440");
        CityCodeManager.setCityCode("44a1");
        assertEquals("330100", CityCodeManager.getCityCode());
        CityCodeManager.setCityCode("4401");
        assertEquals("4401", CityCodeManager.getCityCode());
    }
}
