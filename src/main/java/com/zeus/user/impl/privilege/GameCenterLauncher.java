/*
 * Tracks whether the app was started by the game-center app, and can open that app's privilege
 * page for this package. checkStartFromGameCenter records launch state in static flags and
 * schedules a PrivilegeLaunchTask on the main thread two seconds later. That task reads and clears
 * the flags and notifies the listener set through setLaunchListener. shouldShowPrivilege combines
 * a service capability check with a per-day cache flag that the task sets after it reports a
 * game-center launch.
 */
package com.zeus.user.impl.privilege;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.channel.UserServiceManager;

public class GameCenterLauncher {

    static final String TAG = "com.zeus.user.impl.a.f.b";

    static OnGameCenterLaunchListener launchListener;
    /**
     * Set only when the launching intent names the game-center package, and cleared by
     * PrivilegeLaunchTask once the launch is reported.
     */
    static boolean fromGameCenter;
    static boolean gameCenterStartFlag;
    /**
     * Set for any non-null checked intent, so the task reports a normal launch only after an
     * intent was actually checked.
     */
    static boolean launchedFromIntent;

    public static void launchGameCenter(Activity activity) {
        LogUtils.d(TAG, "[launchGameCenter] " + activity);
        if (activity != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Deep link into the game-center app's jump page, with this package name passed as
                // pkgName and inside t_from.
                intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1" + "&pkgName="
                        + activity.getPackageName() + "&t_from=Privilege_" + activity.getPackageName()));
                intent.putExtra("privilege_start_uri", "game://" + activity.getPackageName());
                // Throws if no app handles the link; the exception is printed and nothing is
                // launched.
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void checkStartFromGameCenter(Intent intent) {
        if (intent != null) {
            launchedFromIntent = true;
            LogUtils.d(TAG, "[checkStartFromGameCenter] " + intent.getAction());
            LogUtils.d(TAG, "[checkStartFromGameCenter] " + intent.getStringExtra("fromPackage"));
            // Any other or missing fromPackage only sets launchedFromIntent and schedules no
            // check.
            if ("com.vivo.game".equals(intent.getStringExtra("fromPackage"))) {
                fromGameCenter = true;
                Uri uri = intent.getData();
                if ((uri != null)) {
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    LogUtils.d(TAG, "[checkStartFromGameCenter] scheme=" + scheme);
                    LogUtils.d(TAG, "[checkStartFromGameCenter] host=" + host);
                }
                gameCenterStartFlag = true;
                postPrivilegeCheck();
            }
        }
    }

    public static void setLaunchListener(OnGameCenterLaunchListener launchListener) {
        GameCenterLauncher.launchListener = launchListener;
    }

    public static void postPrivilegeCheck() {
        // The task runs 2000 ms later, so a listener set within that window is still notified.
        ZeusSDK.getInstance().runOnMainThread(new PrivilegeLaunchTask(), 2000L);
    }

    /**
     * True only when the user service supports gameLaunchPrivilege and today's ZEUS_PRIVILEGE_
     * flag is not yet set. For example, after a game-center launch was reported today, this
     * returns false until the date in the key changes.
     */
    public static boolean shouldShowPrivilege() {
        return UserServiceManager.getInstance().isSupportMethod("gameLaunchPrivilege")
                && !ZeusCache.getInstance().getBoolean(
                "ZEUS_PRIVILEGE_" + DateUtils.getDateOfYearMonthDay(System.currentTimeMillis()));
    }
}
