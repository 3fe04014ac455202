/*
 * Dispatches local broadcasts sent by VideoCache to the VideoAdCallback registered under the video
 * name carried in each intent. putCallback and removeCallback edit the map that onReceive reads,
 * and events for names with no entry reach no callback.
 */
package com.zeus.ads.api.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class VideoCallbackReceiver extends BroadcastReceiver {

    /**
     * Holds at most one callback per video name; put replaces any earlier entry for that name.
     */
    private HashMap<String, VideoAdCallback> callbacks = new HashMap<String, VideoAdCallback>();

    public void removeCallback(String videoName) {
        if (null != callbacks) {
            callbacks.remove(videoName);
        }
    }

    public void putCallback(String videoName, VideoAdCallback callback) {
        if (null != callbacks) {
            callbacks.put(videoName, callback);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String callbackType = intent.getStringExtra("event_type");
        String videoName = intent.getStringExtra("zeus_ads_video_id");
        // Ignores intents with another action or with no event type or video name, so a broadcast
        // missing either extra reaches no callback.
        if ("zeus_ads_video_callback_action".equals(action) && !TextUtils.isEmpty(callbackType) && !TextUtils.isEmpty(videoName)) {
            // Each known event type calls the matching callback method once; an unrecognised type
            // falls through every branch and is ignored.
            if ("video_play_start".equals(callbackType) && null != callbacks) {
                VideoAdCallback callback = callbacks.get(videoName);
                if (null != callback) {
                    callback.onPlayStart();
                }
            } else if ("video_click".equals(callbackType) && null != callbacks) {
                VideoAdCallback callback = callbacks.get(videoName);
                if (null != callback) {
                    callback.onAdClick();
                }
            } else if ("video_close".equals(callbackType) && null != callbacks) {
                VideoAdCallback callback = callbacks.get(videoName);
                if (null != callback) {
                    callback.onAdClose();
                }
            } else if ("video_play_finish".equals(callbackType) && null != callbacks) {
                VideoAdCallback callback = callbacks.get(videoName);
                if (null != callback) {
                    callback.onVideoPlayFinish();
                }
            } else if ("video_play_error".equals(callbackType)) {
                // Falls back to -1 when the sender put no code, and the message may be null.
                int errorCode = intent.getIntExtra("extra_code", -1);
                String errorMsg = intent.getStringExtra("extra_msg");
                if (null != callbacks) {
                    VideoAdCallback callback = callbacks.get(videoName);
                    if (null != callback) {
                        callback.onAdError(errorCode, errorMsg);
                    }
                }
            }
        }
    }
}
