/*
 * Turns the outcome of a NativeAdLoader run into NativeAdManager state and callbacks. It clears
 * the manager's loading flag, then either marks an ad ready and notifies the app listener, or
 * reports error 1502 with the loader's result text. When the manager asked to show once loading
 * ends, it performs that deferred show with the activity captured at construction.
 */
package com.zeus.ads.impl.nativead;

import android.app.Activity;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.api.ZeusAdsDebugLog;
import com.zeus.log.api.LogUtils;

import java.util.List;

/**
 * 用于处理原生广告加载后的结果回调的监听器类
 */
class LoadFinishListener implements NativeAdLoader.LoaderListener {

    final NativeAdManager owner;
    final Activity activity;

    /**
     * 该监听器用于处理原生广告加载后的结果回调
     *
     * @param manager  当前广告管理类的引用
     * @param activity 当前调用广告展示接口的activity引用
     */
    LoadFinishListener(NativeAdManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    /**
     * @param successList  加载成功的广告信息对象集合
     * @param failedList   加载失败的广告信息对象集合
     * @param resultDetail 有关所有广告加载后的结果描述
     */
    @Override
    public void onLoadFinished(List<NativeAdInfo> successList, List<NativeAdInfo> failedList, String resultDetail) {
        // Cleared before either branch, so the manager stops counting as loading whether the run
        // succeeded, failed or timed out.
        owner.loading = false;
        LogUtils.d(NativeAdManager.TAG, "[native ad is all return] successList=" + successList + ",failedList=" + failedList + ",msg=" + resultDetail);
        // A null or empty success list goes to the error branch, for example when every ad failed
        // or none were given.
        if (successList != null && successList.size() > 0) {
            owner.adReady = true;
            ZeusAdsDebugLog.onLoaded(AdType.NATIVE, null);
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
            //广告加载完成后自动展示
            if (owner.showAfterLoad) {
                // Reset before showing, so a later load finish does not repeat this automatic
                // show.
                owner.showAfterLoad = false;
                // A set container means the show request targeted a view group; otherwise the
                // stored position and size are used.
                if (owner.container != null) {
                    owner.show(activity, owner.container, owner.scene);
                } else {
                    owner.showAt(activity, owner.scene, owner.posX, owner.posY, owner.adWidth, owner.adHeight);
                }
            }
        } else {
            if (owner.adListener != null) {
                owner.adListener.onAdError(1502, "[原生广告加载失败] " + resultDetail);
            }
            ZeusAdsDebugLog.onFailed(AdType.NATIVE, null,
                    1502, "[原生广告加载失败] " + resultDetail);
        }
    }
}
