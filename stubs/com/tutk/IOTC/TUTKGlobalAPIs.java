// Stands in for the TUTK P2P SDK's global API (licence key).
package com.tutk.IOTC;

public class TUTKGlobalAPIs {
    /** Licence keys can't be verified by this stand-in, so every key is refused. */
    public static final int TUTK_ER_INVALID_LICENSE_KEY = -1;

    public static int TUTK_SDK_Set_License_Key(String licenseKey) {
        return TUTK_ER_INVALID_LICENSE_KEY;
    }
}
