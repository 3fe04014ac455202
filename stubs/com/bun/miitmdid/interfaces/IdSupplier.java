// Stand-in for the MSA (China Mobile Security Alliance) OAID SDK interface com.bun.miitmdid.interfaces.IdSupplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
