package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor AAR with native code: this device
 * has no OAID service, so the listener is told at once that the OAID is not supported.
 */
public class MdidSdkHelper {

    /** The result was handed to the listener during the call. */
    private static final int INIT_INFO_RESULT_OK = 1008610;

    /** Accepts any certificate: there is no vendor service here to check it against. */
    public static boolean InitCert(Context context, String cert) {
        return true;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public boolean isLimited() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_INFO_RESULT_OK;
    }
}
