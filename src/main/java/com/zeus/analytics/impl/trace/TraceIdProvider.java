package com.zeus.analytics.impl.trace;

public interface TraceIdProvider {

    String getTraceId();
}
