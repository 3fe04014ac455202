// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.umsdk:asms/analytics): events are kept in a
// local in-memory list once UMConfigure.init has run after the policy grant; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final List<Map<String, Object>> EVENTS = new ArrayList<>();
    private static PageMode sPageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record(eventId, params, 0);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record(eventId, params, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record(eventId, params, value);
    }

    public static void onKillProcess(Context context) {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }

    public static List<Map<String, Object>> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String eventId, Map<String, ?> params, int value) {
        if (!UMConfigure.isInit() || eventId == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        event.put("__event_id", eventId);
        event.put("__value", value);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        UMConfigure.log("onEvent " + event);
    }
}
