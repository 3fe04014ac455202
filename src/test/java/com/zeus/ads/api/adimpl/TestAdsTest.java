package com.zeus.ads.api.adimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.zeus.ads.api.activity.ZeusRewardVideoActivity;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.core.manager.AdConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The test ads a game gets from the public singletons of api.adimpl (test plug-in, local video player). */
@RunWith(RobolectricTestRunner.class)
public class TestAdsTest {

    /** What an ad listener was told, in order. */
    public static class Rec implements IBannerAdListener, INativeAdListener, ISplashAdListener, IInterstitialAdListener,
            IFullScreenVideoAdListener, IRewardVideoAdListener {
        public final List<String> got = new ArrayList<>();

        public void onAdLoaded() {
            got.add("loaded");
        }

        public void onAdError(int code, String msg) {
            got.add("error:" + code);
        }

        public void onAdShow(AdPlatform adPlatform, String scene) {
            got.add("show:" + adPlatform);
        }

        public void onAdClick(AdPlatform adPlatform, String scene) {
            got.add("click");
        }

        public void onAdClose(AdPlatform adPlatform, String scene) {
            got.add("close");
        }

        public void onVideoPlayStart() {
            got.add("start");
        }

        public void onVideoPlayFinish() {
            got.add("finish");
        }

        public void onAdReward() {
            got.add("reward");
        }

        public void onAdRewardFailed() {
            got.add("rewardFailed");
        }

        public void expect(String... events) {
            idle();
            assertEquals(Arrays.asList(events), got);
            got.clear();
        }
    }

    private final Rec rec = new Rec();
    private Activity activity;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigManager.getInstance().init(activity);
    }

    private ViewGroup lastChildOfContent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        BannerAdManager.getInstance().setAdListener(rec);
        BannerAdManager.getInstance().show(activity, BannerGravity.BOTTOM, "home");
        rec.expect("loaded", "show:TEST");
        ViewGroup container = lastChildOfContent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        container.getChildAt(0).performClick();
        BannerAdManager.getInstance().hide();
        rec.expect("click", "close");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnlyAfterLoadAndClosesWithItsButton() {
        InterstitialAdManager.getInstance().destroy();
        idle();
        InterstitialAdManager.getInstance().setAdListener(rec);
        InterstitialAdManager.getInstance().show(activity, "pause");
        rec.expect("error:1602");
        InterstitialAdManager.getInstance().load(activity);
        InterstitialAdManager.getInstance().show(activity, "pause");
        rec.expect("loaded", "show:TEST");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.onBackPressed();
        assertTrue("the back key leaves the ad to its close button", dialog.isShowing());
        ad.getChildAt(1).performClick();
        rec.expect("close");
        assertFalse(dialog.isShowing());
    }

    private ActivityController<ZeusRewardVideoActivity> startedPlayer() {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZeusRewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZeusRewardVideoActivity.class, intent).setup();
    }

    private static VideoView videoOf(Activity player) {
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        return (VideoView) root.getChildAt(0);
    }

    @Test
    public void rewardVideoRewardsOnlyAVideoPlayedToTheEnd() {
        RewardVideoAdManager.getInstance().setAdListener(rec);
        RewardVideoAdManager.getInstance().load(activity);
        RewardVideoAdManager.getInstance().show(activity, "revive");
        ActivityController<ZeusRewardVideoActivity> player = startedPlayer();
        VideoView video = videoOf(player.get());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        player.get().onBackPressed();
        assertFalse(player.get().isFinishing());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        rec.expect("loaded", "show:TEST", "start", "finish", "close", "reward");

        RewardVideoAdManager.getInstance().load(activity);
        RewardVideoAdManager.getInstance().show(activity, "revive");
        player = startedPlayer();
        shadowOf(videoOf(player.get())).getOnErrorListener().onError(null, 1, -1004);
        rec.expect("loaded", "show:TEST", "error:1", "close", "rewardFailed");
    }

    @Test
    public void fullScreenVideoCanBeSkipped() {
        FullScreenVideoAdManager.getInstance().setAdListener(rec);
        FullScreenVideoAdManager.getInstance().loadAndShow(activity, "level_end");
        ActivityController<ZeusRewardVideoActivity> player = startedPlayer();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        rec.expect("loaded", "show:TEST", "close");
    }

    @Test
    public void nativeAdShowsInAContainerOrAtAPosition() {
        FrameLayout container = new FrameLayout(activity);
        NativeAdManager.getInstance().setAdListener(rec);
        NativeAdManager.getInstance().loadAndShow(activity, container, "home");
        rec.expect("loaded", "show:TEST");
        assertEquals(1, container.getChildCount());
        NativeAdManager.getInstance().hide();
        rec.expect("close");

        NativeAdManager.getInstance().loadAndShow(activity, "home", -10, 20, 300, 200);
        rec.expect("loaded", "show:TEST");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lastChildOfContent().getLayoutParams();
        assertEquals(Arrays.asList(10, 20, 300, 200), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        NativeAdManager.getInstance().destroy();
        idle();
    }
}
