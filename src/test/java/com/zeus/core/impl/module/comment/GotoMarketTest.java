package com.zeus.core.impl.module.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.comment.dialog.CommentDialog;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** App-store rating reward: the store opens, and the reward comes only after the player was away at least 6 s. */
@RunWith(RobolectricTestRunner.class)
public class GotoMarketTest {

    @Rule
    public Backend backend = new Backend();

    private final List<String> rewards = new ArrayList<>();

    @Before
    public void setUp() {
        ZeusCache.getInstance().destroy();
        ZeusStorageManager.getInstance().destroy();
        CommentManager m = CommentManager.getInstance();
        m.launchedMarket = m.returnedFromMarket = m.pendingReward = m.dialogShowing = false;
        m.rewardCallback = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
    }

    private void awayFor(int seconds) {
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(market.getDataString(), market.getDataString().startsWith("market://"));
        ZeusPlatform.Lifecycle.onPause();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        ZeusPlatform.Lifecycle.onResume();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void rewardAfterSixSecondsInTheStoreOnce() {
        ZeusPlatform.getInstance().gotoMarket(extra -> rewards.add("reward:" + extra));
        awayFor(7);
        assertEquals("[reward:null]", rewards.toString());
        ZeusPlatform.Lifecycle.onPause();
        ZeusPlatform.Lifecycle.onResume();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, rewards.size());
    }

    @Test
    public void noRewardWhenBackTooSoon() {
        ZeusPlatform.getInstance().gotoMarket(extra -> rewards.add("reward"));
        awayFor(3);
        assertTrue(rewards.isEmpty());
    }

    @Test
    public void giftSwitchShowsTheCommentDialogFirst() {
        backend.server.switches.put("showMarketgift", true);
        ZeusStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        Backend.await(() -> ZeusStorageManager.getInstance().getBoolean("showMarketgift"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ZeusPlatform.getInstance().gotoMarket(extra -> rewards.add("reward"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentDialog && dialog.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("zeus_dialog_comment_action", "id", dialog.getContext().getPackageName())).performClick();
        assertFalse(dialog.isShowing());
        awayFor(6);
        assertEquals(1, rewards.size());
    }
}
