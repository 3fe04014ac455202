/*
 * Holds the shared application context and one local-broadcast receiver that route video ad
 * playback events to per-video callbacks. init stores the context, registers the receiver once and
 * starts a VideoAssetCopier thread. Each send method broadcasts an intent carrying the video name
 * and an event type, and VideoCallbackReceiver matches it to the callback registered under that
 * name. registerCallback and unregisterCallback take effect only between init and release, because
 * both need the receiver.
 */
package com.zeus.ads.api.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zeus.log.api.LogUtils;

import java.io.File;

public class VideoCache {

    private static final String TAG = "com.zeus.ads.api.c.c";

    /**
     * This path is relative to the app cache directory; getVideoPath prefixes it with getCacheDir,
     * giving <cache>/zeus_ads/zeus_ads_video.mp4.
     */
    private static String videoPath = File.separator + "zeus_ads" + File.separator + "zeus_ads_video.mp4";

    /**
     * init sets this field, and VideoAssetCopier and release read it; it stays null until init
     * runs with a non-null context.
     */
    static Context appContext;

    private static VideoCallbackReceiver callbackReceiver;

    // [获取视频路径]（copy 视频所用）
    public static String getVideoPath(Context context) {
        if (null != context) {
            return context.getCacheDir().getAbsolutePath() + videoPath;
        }
        return null;
    }

    /**
     * Returns everything before the last separator, so "/a/zeus_ads/v.mp4" gives "/a/zeus_ads";
     * null, empty and separator-free paths come back unchanged.
     */
    public static String getParentPath(String videoPath) {
        String parentPath;
        if (null == videoPath || videoPath.length() == 0) {
            parentPath = videoPath;
        } else {
            int lastSep = videoPath.lastIndexOf(File.separator);
            if (lastSep == -1) {
                parentPath = videoPath;
            } else {
                parentPath = videoPath.substring(0, lastSep);
            }
        }
        return parentPath;
    }

    public static void sendClickEvent(Context context, String videoName) {
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoName);
        intent.putExtra("event_type", "video_click");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The code and message travel as extras that the receiver reads back, and the receiver uses -1
     * as the code when that extra is missing.
     */
    public static void sendPlayError(Context context, String videoName, int errCode, String errMsg) {
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoName);
        intent.putExtra("event_type", "video_play_error");
        intent.putExtra("extra_code", errCode);
        intent.putExtra("extra_msg", errMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Does nothing for an empty name, a null callback, or when init has not yet created the
     * receiver; a second call with the same name replaces the earlier callback.
     */
    public static void registerCallback(String videoName, VideoAdCallback videoCallback) {
        if (!TextUtils.isEmpty(videoName) && null != videoCallback) {
            if (null != callbackReceiver) {
                callbackReceiver.putCallback(videoName, videoCallback);
            }
        }
    }

    /**
     * The field is cleared even when no context is set, so a later init registers a fresh receiver
     * and all earlier callbacks are dropped.
     */
    public static void release() {
        if (null != appContext && null != callbackReceiver) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(callbackReceiver);
            LogUtils.d(TAG, "[video player callback receiver unregister] ");
        }
        callbackReceiver = null;
    }

    public static void init(Context context) {
        if (null != context) {
            appContext = context.getApplicationContext();
            // The receiver is registered only once, so repeated init calls keep the same receiver
            // and its callbacks, while a new copier thread still starts on every call.
            if (null == callbackReceiver) {
                callbackReceiver = new VideoCallbackReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("zeus_ads_video_callback_action");
                LocalBroadcastManager.getInstance(context).registerReceiver(callbackReceiver, intentFilter);
                LogUtils.d(TAG, "[video player callback receiver register] ");
            }
            Thread thread = new Thread(new VideoAssetCopier());
            thread.start();
        }
    }

    // [发送视频关闭的消息]
    public static void sendCloseEvent(Context context, String videoName) {
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoName);
        intent.putExtra("event_type", "video_close");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns false for an empty path or when mkdirs cannot create the parent folder, and true
     * when the folder already exists or was just created.
     */
    public static boolean ensureFolderExists(String srcFilePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(srcFilePath)) {
            String folderName = getParentPath(srcFilePath);
            File folderFile = new File(folderName);
            LogUtils.d(TAG, "[folderName] " + folderName);
            if (folderFile.exists() && folderFile.isDirectory()) {
                result = true;
            } else {
                result = folderFile.mkdirs();
            }
        }
        return result;
    }

    public static void sendPlayFinishEvent(Context context, String videoName) {
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoName);
        intent.putExtra("event_type", "video_play_finish");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregisterCallback(String videoName) {
        if (!TextUtils.isEmpty(videoName) && null != callbackReceiver) {
            callbackReceiver.removeCallback(videoName);
        }
    }

    public static void sendPlayStartEvent(Context context, String videoName) {
        Intent intent = new Intent();
        intent.setAction("zeus_ads_video_callback_action");
        intent.putExtra("zeus_ads_video_id", videoName);
        intent.putExtra("event_type", "video_play_start");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
