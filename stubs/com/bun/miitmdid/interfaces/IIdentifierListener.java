package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor AAR with native code: receives the
 * device identifiers.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
