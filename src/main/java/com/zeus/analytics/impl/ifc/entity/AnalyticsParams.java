package com.zeus.analytics.impl.ifc.entity;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsParams {

    private final Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        this.params = params != null ? params : new HashMap<String, String>();
    }

    public String getString(String key) {
        return params.get(key);
    }
}
