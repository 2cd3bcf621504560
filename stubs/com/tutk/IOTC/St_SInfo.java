// Stands in for the TUTK P2P SDK's older session info struct (carried in broadcasts, no field read).
package com.tutk.IOTC;

import java.io.Serializable;

public class St_SInfo implements Serializable {
}
