package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.ErrorEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.base.IService;

import java.util.List;
import java.util.Map;

public interface IAnalyticsService extends IService {

    AnalyticsChannel getAnalyticsChannel();

    void init();

    void destroy();

    void activateEvent(long activateTime);

    void launchEvent(boolean isUpgrade, int launchTimes);

    void keyEvent(String eventId);

    void loginEvent(LoginEvent event);

    void adEvent(AdEvent event);

    void payEvent(PayEvent event);

    void gameCenterEvent(String eventName, Map<String, String> map);

    void downloadEvent(String eventName, String appKey);

    void privacyPolicyEvent(String eventName);

    void extraEvent(String eventName, String content, String type, String msg);

    void customEvent(String eventId);

    void customEvent(String eventId, Map<String, String> params);

    void customEventObject(String eventId, Map<String, Object> params);

    void customEventValue(String eventId, Map<String, String> params, int value);

    void onUserLv(int lv);

    void onLevelStart(String levelId, String scene, int totalCount);

    void onLevelFailed(String levelId, String scene, int totalCount, long duration);

    void onLevelGiveUp(String levelId, String scene, int totalCount, long duration);

    void onLevelFinish(String levelId, String scene, int totalCount, long duration);

    void errorEvent(ErrorEvent event);

    void propsGet(String scene, String reason, List<PropsInfo> propsInfoList);

    void propsConsume(String scene, String reason, List<PropsInfo> propsInfoList);
}
