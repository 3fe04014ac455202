package com.zeus.ads.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.xiaomi.ad.mediation.StandIn;
import com.zeus.ads.api.adimpl.TestAdPluginAdapter;
import com.zeus.ads.api.adimpl.TestAdsTest.Rec;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.impl.api.activity.ZeusAdsDialogActivity;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.core.platform.AdSceneManager;
import com.zeus.ads.impl.core.platform.config.PlatformConfig;
import com.zeus.ads.impl.exitdialog.ExceptionTipsDialog;
import com.zeus.ads.impl.fullscreen.FullScreenVideoManager;
import com.zeus.ads.impl.interstitial.InterstitialAdManager;
import com.zeus.ads.impl.nativead.NativeAdManager;
import com.zeus.ads.impl.reward.RewardVideoManager;
import com.zeus.ads.impl.splash.SplashAdManager;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.internal.component.ComponentManager;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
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

import java.lang.reflect.Field;
import java.time.Duration;

/** Ads as a game gets them from the impl singletons, served by the Xiaomi plug-in (over the mediation stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MiAdTest {

    @Rule
    public Backend backend = new Backend();

    private final Rec rec = new Rec();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentManager.getInstance().destroy();
    }

    /** Forgets the switches and the scene config this test fetched (both live in statics). */
    @After
    public void tearDown() throws Exception {
        ZeusStorageManager.getInstance().destroy();
        Field sceneConfig = AdSceneManager.class.getDeclaredField("sceneConfig");
        sceneConfig.setAccessible(true);
        sceneConfig.set(null, null);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The game's start with the Xiaomi plug-in named as a component, privacy agreed. */
    private MiAd start(MiAd mi) {
        ComponentManager.getInstance().register(mi);
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        idleFor(0);
        return mi;
    }

    @Test
    public void theSdkStartStartsThePlugInsAndFetchesTheAdConfig() {
        backend.server.adSceneConfig = JSON.parseObject("{'interstitial':[{'sence':'pause','ratio':100}]}");
        backend.server.adPlatConfig.add(JSON.parseObject("{'channel':'','types':[{'adtype':'video','plats':[{'adplat':'xiaomi_ad','ratio':1}]}]}"));
        MiAd mi = start(new MiAd());
        assertNotNull(mi.getInterstitialAd(activity, "mi_interstitial"));
        Backend.await(() -> ZeusCache.getInstance().getBoolean("ads_has_ad_config")
                && !ZeusCache.getInstance().getString("ads_aggre_config").isEmpty());
    }

    @Test
    public void theXiaomiSdkStartsOnlyAfterPrivacyConsent() {
        MiAd mi = new MiAd();
        ComponentManager.getInstance().register(mi);
        mi.init(activity, PlatformConfig.getPosIds(AdPlatform.XIAOMI_AD));
        idleFor(0);
        assertNull(mi.getInterstitialAd(activity, "mi_interstitial"));
        PersonalizedAdsManager.getInstance().onPrivacyPolicyAgree();
        idleFor(0);
        assertNotNull(mi.getInterstitialAd(activity, "mi_interstitial"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        start(new MiAd());
        InterstitialAdManager.getInstance().setAdListener(rec);
        InterstitialAdManager.getInstance().show(activity, "pause");
        rec.expect("loaded", "show:XIAOMI_AD");
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        rec.expect("close");
    }

    @Test
    public void elevenClicksWithoutACloseEndInTheExitDialog() {
        start(new MiAd());
        InterstitialAdManager.getInstance().setAdListener(rec);
        InterstitialAdManager.getInstance().show(activity, "pause");
        idleFor(0);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        for (int i = 0; i < 11; i++) {
            content.getChildAt(0).performClick();
        }
        idleFor(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZeusAdsDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("DIALOG_TYPE", 0));
        Robolectric.buildActivity(ZeusAdsDialogActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExceptionTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullScreenVideoFallsBackToAnInterstitial() {
        start(new MiAd());
        FullScreenVideoManager.getInstance().setAdListener(rec);
        FullScreenVideoManager.getInstance().show(activity, "level_end");
        idleFor(0);
        idleFor(StandIn.VIDEO_MS);
        ShadowDialog.getLatestDialog().dismiss();
        rec.expect("loaded", "show:XIAOMI_AD", "start", "finish", "close");

        FullScreenVideoManager.getInstance().destroy();
        ComponentManager.getInstance().destroy();
        ComponentManager.getInstance().register(new TestAdPluginAdapter() {
            @Override
            public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
                return new NoFillVideo();
            }
        });
        FullScreenVideoManager.getInstance().show(activity, "level_end");
        rec.expect("loaded", "show:TEST");
    }

    @Test
    public void rewardVideoRewardsOnlyAfterTheVideoFinished() {
        start(new MiAd());
        RewardVideoManager.getInstance().setAdListener(rec);
        RewardVideoManager.getInstance().showOrLoad(activity, "revive");
        idleFor(0);
        idleFor(StandIn.VIDEO_MS);
        ShadowDialog.getLatestDialog().dismiss();
        rec.expect("loaded", "show:XIAOMI_AD", "start", "finish", "close", "reward");

        RewardVideoManager.getInstance().showOrLoad(activity, "revive");
        idleFor(0);
        ShadowDialog.getLatestDialog().dismiss();
        rec.expect("loaded", "show:XIAOMI_AD", "start", "close", "rewardFailed");
    }

    @Test
    public void withoutAVideoTheRewardComesFromAnInterstitial() {
        backend.server.switches.put("no_video_show_interstitial", true);
        ZeusStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        start(new MiAd() {
            @Override
            public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
                return null;
            }
        });
        Backend.await(() -> ZeusStorageManager.getInstance().getBoolean("no_video_show_interstitial"));
        RewardVideoManager.getInstance().setAdListener(rec);
        RewardVideoManager.getInstance().showOrLoad(activity, "revive");
        idleFor(0);
        ShadowDialog.getLatestDialog().dismiss();
        rec.expect("loaded", "show:XIAOMI_AD", "close", "reward");
    }

    @Test
    public void nativeAdShowsInTheGamesContainer() {
        start(new MiAd());
        FrameLayout container = new FrameLayout(activity);
        NativeAdManager.getInstance().setAdListener(rec);
        NativeAdManager.getInstance().loadAndShow(activity, container, "home");
        rec.expect("loaded", "show:XIAOMI_AD");
        assertEquals(1, container.getChildCount());
        NativeAdManager.getInstance().hide();
        rec.expect("close");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashActivityShowsTheSplashAndEndsWithIt() {
        start(new MiAd());
        SplashAdManager.getInstance().setAdListener(rec);
        SplashAdManager.getInstance().launchSplashActivity(activity, "open");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZeusSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(ZeusSplashAdActivity.class, intent).setup().get();
        rec.expect("show:XIAOMI_AD");
        idleFor(3000);
        rec.expect("close");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void xiaomiBannerWaitsAMinuteAfterItWasClosed() {
        IBannerAd banner = start(new MiAd()).getBannerAd(activity, "mi_banner");
        FrameLayout container = new FrameLayout(activity);
        banner.setAdListener(rec);
        banner.show(activity, container, "home");
        rec.expect("loaded", "show:XIAOMI_AD");
        banner.hide();
        banner.show(activity, container, "home");
        rec.expect("close", "error:-1");
    }

    private static final class NoFillVideo implements IFullScreenVideoAd {
        public void load(OnAdLoadListener listener) {
            listener.onAdError(-1, "no fill");
        }

        public boolean isReady() {
            return false;
        }

        public void show(Activity activity, String scene) {
        }

        public void setAdListener(IFullScreenVideoAdListener listener) {
        }

        public void setAdScene(String scene) {
        }

        public void destroy() {
        }
    }
}
