package com.zeus.abtesting.core.entity;

import java.util.Map;

public class ConfigInfo {

    private long id;
    private String tag;
    private Map<String, String> config;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "{" + "id=" + id + ", " + "tag=" + tag + ", " + "config=" + config + "}";
    }
}
