package com.zeus.share.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Share: the system share sheet, and the reward when the player comes back from sharing. */
@RunWith(RobolectricTestRunner.class)
public class ZeusShareTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void sharingOpensTheShareSheetAndRewardsOnReturn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        ZeusPlatform.getInstance().init(activity);
        List<String> rewards = new ArrayList<>();
        ZeusPlatform.getInstance().share("wechat", extra -> rewards.add("reward:" + extra));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Zeus Example Game"));
        ZeusPlatform.Lifecycle.onResume();
        assertEquals("no reward before the player has left the game", 0, rewards.size());

        ZeusPlatform.Lifecycle.onPause();
        ZeusPlatform.Lifecycle.onResume();
        ZeusPlatform.Lifecycle.onPause();
        ZeusPlatform.Lifecycle.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[reward:null]", rewards.toString());
    }
}
