/*
 * Forwards reward video ad callbacks to the RewardVideoManager's adListener, logs each under the
 * VIDEO type and keeps the manager's shared fields in step with the ad. onAdShow stores the
 * showing platform in owner.platform, resets retryCount, clears rewardReady and sets reserved;
 * onAdClose clears reserved and the count; clicks raise the count. A granted reward is sent to
 * analytics as an "ad_reward" event carrying the scene and the stored platform, then forwarded and
 * marked in AdPlatformSelector. Click, close, show and play finish call
 * AdEventDispatcher.notifyAdEvent after forwarding.
 */
package com.zeus.ads.impl.reward;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.ads.impl.dialog.DialogHelper;
import com.zeus.ads.impl.core.event.AdEventDispatcher;
import com.zeus.ads.impl.core.platform.AdPlatformSelector;
import com.zeus.log.api.LogUtils;

class RewardVideoAdListenerImpl implements IRewardVideoAdListener {

    final RewardVideoManager owner;

    RewardVideoAdListenerImpl(RewardVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onClick(AdType.VIDEO, scene);
        // Counts clicks since the last show, close or play start, each of which resets it; from
        // the eleventh click on (count 11 > 10), every click shows the dialog again.
        owner.retryCount++;
        if (owner.retryCount > 10) {
            DialogHelper.showDialogOnMainThread();
        }
        if (owner.adListener != null) {
            owner.adListener.onAdClick(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Closing resets the click count and clears reserved, which onAdShow set, so reserved is
        // true only while a shown ad is open.
        owner.retryCount = 0;
        owner.reserved = false;
        if (owner.adListener != null) {
            owner.adListener.onAdClose(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(RewardVideoManager.TAG, "[reward video ad onAdError] code=" + code + ",msg=" + msg);
        // Logged with no scene, since the error callback carries none.
        ZeusAdsDebugLog.onFailed(AdType.VIDEO, null, code, msg);
        if (owner.adListener != null) {
            owner.adListener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdLoaded] ");
        ZeusAdsDebugLog.onLoaded(AdType.VIDEO, null);
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdReward() {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdReward] ");
        // adPlat reads owner.platform as last set by onAdShow; if no show came before this reward,
        // it holds whatever value the field had before.
        AdsEventInfo eventInfo = new AdsEventInfo();
        eventInfo.eventName = "ad_reward";
        eventInfo.scene = owner.adScene;
        eventInfo.adType = AdType.VIDEO;
        eventInfo.adPlat = owner.platform;
        ZeusAdsAnalytics.adEvent(eventInfo);

        // The scene comes from owner.adScene, because this callback has no scene argument.
        ZeusAdsDebugLog.onReward(AdType.VIDEO, owner.adScene);
        if (owner.adListener != null) {
            owner.adListener.onAdReward();
        }
        // Called last, after analytics, the debug log and the app listener; onAdRewardFailed does
        // not mark it.
        AdPlatformSelector.markVideoShown();
    }

    @Override
    public void onAdRewardFailed() {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdRewardFailed] ");
        ZeusAdsDebugLog.onRewardFailed(AdType.VIDEO, owner.adScene);
        if (owner.adListener != null) {
            owner.adListener.onAdRewardFailed();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusAdsDebugLog.onShow(AdType.VIDEO, scene);
        // Stored so that onAdReward can tag its analytics event with the platform that showed the
        // ad.
        owner.platform = adPlatform;
        owner.retryCount = 0;
        owner.rewardReady = false;
        owner.reserved = true;
        if (owner.adListener != null) {
            owner.adListener.onAdShow(adPlatform, scene);
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onVideoPlayFinish] ");
        // The scene comes from owner.adScene, because the finish callback carries none.
        ZeusAdsDebugLog.onFinish(AdType.VIDEO, owner.adScene);
        if (owner.adListener != null) {
            owner.adListener.onVideoPlayFinish();
        }
        AdEventDispatcher.notifyAdEvent();
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(RewardVideoManager.TAG, "[reward video ad onVideoPlayStart] ");
        // Playback starting also resets the click count, so clicks made before play do not count
        // toward the dialog threshold; unlike finish, this callback does not notify
        // AdEventDispatcher.
        owner.retryCount = 0;
        if (owner.adListener != null) {
            owner.adListener.onVideoPlayStart();
        }
    }
}
