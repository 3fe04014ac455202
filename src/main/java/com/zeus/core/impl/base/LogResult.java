package com.zeus.core.impl.base;

public enum LogResult {
    OK, ERROR, UNKNOWN
}
