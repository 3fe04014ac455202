/*
 * Static entry points for the user center. They show its dialog on the main thread, and they flip
 * and display the cached flag that turns personalized ads off.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.service.PersonalizedAdsManager;
import com.zeus.core.impl.cache.ZeusCache;

public class UserCenterHelper {

    public static void showUserCenter(Activity activity) {
        if (activity != null) {
            // Dialogs have to be created and shown on the UI thread, so this work is posted there;
            // a null activity is dropped without any effect.
            ZeusSDK.getInstance().runOnMainThread(new ShowUserCenterTask(activity));
        }
    }

    public static void togglePersonalized() {
        // The flag records "closed", so true means personalized ads are off. Each call inverts it,
        // and the switch image is not redrawn until updatePersonalizedSwitch runs.
        boolean close = ZeusCache.getInstance().getBoolean("close_personalized");
        ZeusCache.getInstance().saveBoolean("close_personalized", !close);
    }

    public static void updatePersonalizedSwitch(ImageView switchView) {
        Context context = ZeusSDK.getInstance().getContext();
        if (switchView != null && context != null) {
            boolean close = ZeusCache.getInstance().getBoolean("close_personalized");
            if (close) {
                switchView.setImageResource(context.getResources().getIdentifier("zeus_ic_switch_close", "drawable", context.getPackageName()));
            } else {
                switchView.setImageResource(context.getResources().getIdentifier("zeus_ic_switch_open", "drawable", context.getPackageName()));
            }
            // Passes the inverse of the closed flag, so closed=true switches personalization off.
            // This only happens when both the view and the context are present.
            PersonalizedAdsManager.getInstance().personalizedSwitch(!close);
        }
    }
}
