package com.zeus.core.impl.callback;

final class LogTags {
    static final String TAG = "com.zeus.core.impl.a.j.L";
}
