package com.zeus.core.impl.nativeinit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The native-init crack report: sent once the SDK is up without libares' init, even if the first poll was offline. */
@RunWith(RobolectricTestRunner.class)
public class PollTaskTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void anOfflinePollReportsOnTheNextOneAndOnlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPlatform.getInstance().init(activity);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PollTask poll = new PollTask();
        poll.run();
        shadowOf(cm).setActiveNetworkInfo(online);
        poll.run();
        poll.run();
        Backend.await(() -> !backend.server.crackReports.isEmpty());
        assertEquals(1, backend.server.crackReports.size());
    }
}
