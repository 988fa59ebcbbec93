package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device identifiers and whether they can be
 * had.
 */
public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
