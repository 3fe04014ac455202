package com.zeus.core.impl;

/**
 * 解密密钥类型
 */
public enum KeyType {
    TYPE_A, TYPE_B, TYPE_C
}
