// Stands in for the TUTK P2P SDK's IOTC (session) API; sessions reach FakeCameras through FakeLink.
package com.tutk.IOTC;

import com.tutk.IOTC.fake.FakeLink;

public class IOTCAPIs {

    public static int IOTC_Initialize2(int udpPort) {
        return FakeLink.iotcInitialize();
    }

    public static int IOTC_DeInitialize() {
        return FakeLink.iotcDeInitialize();
    }

    public static String IOTC_Get_Version_String() {
        return "fake-p2p 1.0";
    }

    public static int IOTC_Get_SessionID() {
        return FakeLink.getSessionId();
    }

    public static void IOTC_Setup_P2PConnection_Timeout(int timeoutMs) {
    }

    public static void IOTC_Setup_LANConnection_Timeout(int timeoutMs) {
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return FakeLink.connectByUid(uid, sessionId);
    }

    /**
     * Empty here, so a connect still under way on that session is not stopped, unlike the SDK
     * call.
     */
    public static void IOTC_Connect_Stop_BySID(int sessionId) {
    }

    public static int IOTC_Session_Check_Ex(int sessionId, St_SInfoEx info) {
        return FakeLink.sessionCheck(sessionId, info);
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return FakeLink.getFreeChannel(sessionId);
    }

    public static int IOTC_Session_Channel_OFF(int sessionId, int channel) {
        return FakeLink.channelOff(sessionId, channel);
    }

    public static void IOTC_Session_Close(int sessionId) {
        FakeLink.sessionClose(sessionId);
    }
}
