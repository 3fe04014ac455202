package com.zeus.analytics.impl.ifc;

public enum AnalyticsChannel {
    ALIYUN, ES, UMENG, REYUN
}
