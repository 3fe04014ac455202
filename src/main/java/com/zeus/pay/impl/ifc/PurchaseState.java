/*
 * Marker interface with no members.
 */
package com.zeus.pay.impl.ifc;

public interface PurchaseState {
}
