// Stands in for the TUTK P2P SDK's session info struct filled by IOTC_Session_Check_Ex.
package com.tutk.IOTC;

import java.io.Serializable;

public class St_SInfoEx implements Serializable {
    /** 0 P2P, 1 relay, 2 LAN. */
    public int Mode;
    public int LocalNatType;
}
