// Stands in for the TUTK P2P SDK's avClientStartEx output struct (the field the app reads).
package com.tutk.IOTC;

public class St_AVClientStartOutConfig {
    /** Capability bits the device reports. */
    public int server_type;
}
