// Stands in for the TUTK P2P SDK's avServStartEx output struct (the app reads no field of it).
package com.tutk.IOTC;

public class St_AVServStartOutConfig {
}
