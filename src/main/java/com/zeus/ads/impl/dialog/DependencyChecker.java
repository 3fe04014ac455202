/*
 * Checks at runtime whether the AppCompat and RecyclerView classes can be loaded, in either their
 * support-library or AndroidX form. When neither form of a library loads, it shows a long toast
 * and logs an error listing the missing support-library coordinates.
 */
package com.zeus.ads.impl.dialog;

import android.content.Context;

import com.zeus.ads.api.utils.ToastUtils;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

public class DependencyChecker {
    private static final String TAG = "com.zeus.ads.impl.b.e.a";

    public static void checkDependencies(Context context) {
        String gameName = ZeusSDK.getInstance().getGameName();
        // The whole check is skipped for the game names "soloknight" and "pool3"; a null game name
        // fails both equals tests, so the check still runs.
        if (!("soloknight".equals(gameName) || "pool3".equals(gameName))) {
            boolean appCompatMissing = false;
            StringBuilder tips = new StringBuilder();
            tips.append("以下必要依赖库未集成，请检查：");
            try {
                Class.forName("android.support.v4.app.ActivityCompat");
                // If ActivityCompat fails to load, AppCompatActivity is never tried; a missing
                // class from either lookup marks appcompat as missing, while any other exception
                // leaves the flag false.
                Class.forName("android.support.v7.app.AppCompatActivity");
            } catch (ClassNotFoundException e) {
                appCompatMissing = true;
                tips.append("\ncom.android.support:appcompat-v7:27.1.1");
            } catch (Exception e) {
            }
            // Starts true so that any exception counts as missing; Class.forName never returns
            // null, so a successful load sets it to false.
            boolean appCompatXMissing = true;
            try {
                appCompatXMissing = Class.forName("androidx.appcompat.app.AppCompatActivity") == null;
            } catch (ClassNotFoundException e) {
            } catch (Exception e) {
            }
            boolean v7RecyclerViewMissing = false;
            try {
                Class.forName("android.support.v7.widget.RecyclerView");
            } catch (ClassNotFoundException e) {
                v7RecyclerViewMissing = true;
                tips.append("\ncom.android.support:recyclerview-v7:27.1.1");
            } catch (Exception e) {
            }
            boolean v7XRecyclerViewMissing = true;
            try {
                v7XRecyclerViewMissing = Class.forName("androidx.recyclerview.widget.RecyclerView") == null;
            } catch (ClassNotFoundException e) {
            } catch (Exception e) {
            }
            // Warn only when neither the support nor the AndroidX variant of a library is present
            if ((appCompatMissing && appCompatXMissing) || (v7RecyclerViewMissing && v7XRecyclerViewMissing)) {
                // The tips list every missing support artifact even when its AndroidX form exists:
                // with support appcompat absent, AndroidX appcompat present and no RecyclerView of
                // either kind, both coordinates are shown.
                ToastUtils.showLong(context, tips.toString());
                LogUtils.e(TAG, tips.toString());
            }
        }
    }
}
