package com.zeus.ads.impl.core.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.core.AdsManager;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.user.UserManager;
import com.zeus.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The rules every ad request rests on: platform weights, scene ratios, cool-downs, paid no-ads, block switch. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformSelectorTest {

    @Rule
    public Backend backend = new Backend();

    private final Map<AdPlatform, IAdPlugin> plugins = new LinkedHashMap<>();

    static class Plugin extends IAdPluginAdapter {
        final AdPlatform platform;
        final AdType only;

        Plugin(AdPlatform platform, AdType only) {
            this.platform = platform;
            this.only = only;
        }

        @Override
        public AdPlatform getAdPlatform() {
            return platform;
        }

        @Override
        public boolean isSupport(AdType adType) {
            return only == null || only == adType;
        }
    }

    @Before
    public void setUp() {
        AdsManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        AdSceneManager.sceneConfig = null;
        AdPlatformSelector.cacheChannelConfig(new ArrayList<AdPlatConfig>());
        AdPlatformSelector.loadConfig();
        plugins.put(AdPlatform.TEST, new Plugin(AdPlatform.TEST, null));
        plugins.put(AdPlatform.XIAOMI_AD, new Plugin(AdPlatform.XIAOMI_AD, null));
    }

    @After
    public void tearDown() {
        AdSceneManager.sceneConfig = null;
        AdPlatformSelector.cacheChannelConfig(new ArrayList<AdPlatConfig>());
        ZeusStorageManager.getInstance().destroy();
    }

    private void switches(Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            backend.server.switches.put((String) keyValues[i], keyValues[i + 1]);
        }
        ZeusStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        Backend.await(() -> String.valueOf(keyValues[1]).equals(ZeusStorageManager.getInstance().getString((String) keyValues[0])));
    }

    private static List<AdPlatform> order(List<IAdPlugin> list) {
        List<AdPlatform> platforms = new ArrayList<>();
        for (IAdPlugin plugin : list) {
            platforms.add(plugin.getAdPlatform());
        }
        return platforms;
    }

    @Test
    public void serverWeightsPutThePickFirstAndKeepTheOthersAsFallBack() {
        plugins.put(AdPlatform.HUAWEI_AD, new Plugin(AdPlatform.HUAWEI_AD, AdType.SPLASH));
        assertEquals(Arrays.asList(AdPlatform.TEST, AdPlatform.XIAOMI_AD), order(AdPlatformSelector.getAvailablePlatforms(AdType.VIDEO, plugins)));

        backend.server.adPlatConfig.add(JSON.parseObject("{'channel':'','types':[{'adtype':'video','plats':[{'adplat':'xiaomi_ad','ratio':100},"
                + "{'adplat':'test','ratio':0}]},{'adtype':'banner','plats':[{'adplat':'test','ratio':5}]}]}"));
        AdPlatformSelector.loadAdPlatConfig();
        Backend.await(() -> !TextUtils.isEmpty(ZeusCache.getInstance().getString("ads_aggre_config")));

        assertEquals(Arrays.asList(AdPlatform.XIAOMI_AD, AdPlatform.TEST), order(AdPlatformSelector.getPlatformsForType(AdType.VIDEO, plugins)));
        assertEquals(Arrays.asList(AdPlatform.TEST), order(AdPlatformSelector.getAvailablePlatforms(AdType.BANNER, plugins)));
        assertEquals(Arrays.asList(AdPlatform.TEST, AdPlatform.XIAOMI_AD), order(AdPlatformSelector.getAvailablePlatforms(AdType.NATIVE, plugins)));
    }

    @Test
    public void sceneRatiosDecideOnceTheServerHasAConfig() {
        assertTrue(AdSceneManager.canRequestAd(AdType.VIDEO, "any"));
        assertFalse(AdSceneManager.canRequestAd(AdType.VIDEO, ""));

        backend.server.adSceneConfig = JSON.parseObject("{'video':[{'sence':'revive','ratio':100},{'sence':'shop','ratio':0}],"
                + "'stream':[{'sence':'home','ratio':100}]}");
        AdSceneManager.loadAdSceneConfig();
        Backend.await(AdSceneManager::hasAdConfig);

        assertTrue(AdSceneManager.canRequestAd(AdType.VIDEO, "revive"));
        assertFalse(AdSceneManager.canRequestAd(AdType.VIDEO, "shop"));
        assertFalse(AdSceneManager.canRequestAd(AdType.VIDEO, "other"));
        assertTrue(AdSceneManager.canRequestAd(AdType.NATIVE, "home"));
        assertFalse(AdSceneManager.canRequestAd(AdType.INTERSTITIAL, "revive"));
    }

    @Test
    public void coolDownsHoldInterstitialsAfterAnInterstitialOrAReward() {
        switches("cd_ins_ins", 60, "cd_rv_ins", 0);
        AdPlatformSelector.markInterstitialShown();
        assertFalse(AdPlatformSelector.isCooldownPassed());

        switches("cd_ins_ins", 0, "cd_rv_ins", 60);
        assertTrue(AdPlatformSelector.isCooldownPassed());
        AdPlatformSelector.markVideoShown();
        assertFalse(AdPlatformSelector.isCooldownPassed());
    }

    @Test
    public void payingTheNoAdsAmountStopsNormalAdsForGood() {
        switches("show_ad_pay", 6);
        UserManager.savePayAmount(599);
        assertTrue(AdsManager.getInstance().shouldShowAd());

        UserManager.savePayAmount(600);
        assertFalse(AdsManager.getInstance().shouldShowAd());
        assertTrue(ZeusCache.getInstance().getBoolean("ads_is_no_ad"));
        assertNull(AdPlatformSelector.getAvailablePlatforms(AdType.INTERSTITIAL, plugins));
        assertEquals(2, AdPlatformSelector.getPlatformsForType(AdType.VIDEO, plugins).size());
    }

    @Test
    public void theGameCanBlockNormalAds() {
        AdsManager.getInstance().setAdEnabled(false);
        assertTrue(AdPlatformSelector.isAdBlocked());
        assertNull(AdPlatformSelector.getAvailablePlatforms(AdType.BANNER, plugins));

        AdsManager.getInstance().setAdEnabled(true);
        assertFalse(AdPlatformSelector.isAdBlocked());
        assertEquals(2, AdPlatformSelector.getAvailablePlatforms(AdType.BANNER, plugins).size());
    }
}
