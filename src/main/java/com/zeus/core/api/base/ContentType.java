package com.zeus.core.api.base;

/**
 * 敏感词检测的内容类型，名称作为bizType上报
 */
public enum ContentType {
    NICKNAME, ROLE_NAME, CHAT, SIGNATURE, OTHER
}
