// Stands in for the TUTK P2P SDK's RDT (file transfer) API; files come from FakeCameras via FakeLink.
package com.tutk.IOTC;

import com.tutk.IOTC.fake.FakeLink;

public class RDTAPIs {

    public static int RDT_Initialize() {
        return FakeLink.rdtInitialize();
    }

    public static int RDT_DeInitialize() {
        return FakeLink.rdtDeInitialize();
    }

    public static int RDT_Create(int sessionId, int timeoutMs, int channel) {
        return FakeLink.rdtCreate(sessionId, channel);
    }

    public static int RDT_Read(int rdtId, byte[] buf, int size, int timeoutMs) {
        return FakeLink.rdtRead(rdtId, buf, size);
    }

    public static int RDT_Destroy(int rdtId) {
        return FakeLink.rdtDestroy(rdtId);
    }
}
