/*
 * Kinds of login a LoginRequest can carry; only THIRD adds third-party fields to its JSON.
 */
package com.zeus.core.impl.account.model;

public enum LoginType {
    AUTO,
    MANUAL,
    THIRD,
    PHONE
}
