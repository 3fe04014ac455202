package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import java.util.List;
import java.util.Map;

public abstract class AnalyticsServiceAdapter implements IAnalyticsService {

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void activateEvent(long activateTime) {
    }

    @Override
    public void launchEvent(boolean isUpgrade, int launchTimes) {
    }

    @Override
    public void keyEvent(String eventId) {
    }

    @Override
    public void loginEvent(LoginEvent event) {
    }

    @Override
    public void adEvent(AdEvent event) {
    }

    @Override
    public void payEvent(PayEvent event) {
    }

    @Override
    public void gameCenterEvent(String eventName, Map<String, String> map) {
    }

    @Override
    public void downloadEvent(String eventName, String appKey) {
    }

    @Override
    public void privacyPolicyEvent(String eventName) {
    }

    @Override
    public void extraEvent(String eventName, String content, String type, String msg) {
    }

    @Override
    public void customEvent(String eventId) {
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
    }

    @Override
    public void customEventObject(String eventId, Map<String, Object> params) {
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> params, int value) {
    }

    @Override
    public void onUserLv(int lv) {
    }

    @Override
    public void onLevelStart(String levelId, String scene, int totalCount) {
    }

    @Override
    public void onLevelFailed(String levelId, String scene, int totalCount, long duration) {
    }

    @Override
    public void onLevelGiveUp(String levelId, String scene, int totalCount, long duration) {
    }

    @Override
    public void onLevelFinish(String levelId, String scene, int totalCount, long duration) {
    }

    @Override
    public void errorEvent(ErrorEvent event) {
    }

    @Override
    public void propsGet(String scene, String reason, List<PropsInfo> propsInfoList) {
    }

    @Override
    public void propsConsume(String scene, String reason, List<PropsInfo> propsInfoList) {
    }
}
