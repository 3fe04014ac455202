// Stand-in for com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd (Xiaomi ad mediation SDK): a blank full-screen
// dialog; after StandIn.VIDEO_MS the video completes and the reward is reached; dismissing it closes the ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Dialog dialog = StandIn.showFullScreen(activity, () -> listener.onAdClicked(this), () -> listener.onAdClosed(this));
        listener.onAdShown(this);
        StandIn.post(() -> {
            if (dialog.isShowing()) {
                listener.onAdVideoComplete(this);
                listener.onAdReward(this);
            }
        }, StandIn.VIDEO_MS);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
