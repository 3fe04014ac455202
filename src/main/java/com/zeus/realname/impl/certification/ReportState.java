package com.zeus.realname.impl.certification;

public enum ReportState {
    ONLINE,
    OFFLINE,
}
