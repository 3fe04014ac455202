package com.zeus.analytics.impl.ifc;

public enum LaunchType {
    DESKTOP("desktop");

    private final String type;

    LaunchType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
