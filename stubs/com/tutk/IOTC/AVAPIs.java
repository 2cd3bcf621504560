// Stands in for the TUTK P2P SDK's AV API (IOCTRL, frames, talk); the far end is a FakeCamera via FakeLink.
package com.tutk.IOTC;

import com.tutk.IOTC.fake.FakeLink;

public class AVAPIs {

    public static int avInitialize(int maxChannels) {
        return FakeLink.avInitialize();
    }

    public static int avDeInitialize() {
        return FakeLink.avDeInitialize();
    }

    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        return FakeLink.clientStart(in, out);
    }

    public static void avClientStop(int avIndex) {
        FakeLink.stop(avIndex);
    }

    /**
     * Empty here, so it cannot break off a client start that is still waiting, as the SDK's call
     * does.
     */
    public static void avClientExit(int sessionId, int channel) {
    }

    public static int avSendIOCtrlExit(int avIndex) {
        return 0;
    }

    public static int avClientCleanBuf(int avIndex) {
        return FakeLink.cleanBuf(avIndex);
    }

    /**
     * Clears the same buffers as avClientCleanBuf here; the SDK's local variant leaves the device
     * side alone.
     */
    public static int avClientCleanLocalBuf(int avIndex) {
        return FakeLink.cleanBuf(avIndex);
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] data, int length) {
        return FakeLink.sendIOCtrl(avIndex, ioType, data, length);
    }

    public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] buf, int maxSize, int timeoutMs) {
        return FakeLink.recvIOCtrl(avIndex, ioType, buf, maxSize, timeoutMs);
    }

    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                       byte[] frameInfo, int frameInfoSize, int[] outFrameInfoSize, int[] frameIndex) {
        int n = FakeLink.recvFrame(avIndex, buf, bufSize, outFrameSize, frameInfo, outFrameInfoSize, frameIndex);
        if (n >= 0) outBufSize[0] = n;
        return n;
    }

    public static int avCheckAudioBuf(int avIndex) {
        return FakeLink.checkAudioBuf(avIndex);
    }

    public static int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int frameInfoSize, int[] frameIndex) {
        return FakeLink.recvAudio(avIndex, buf, bufSize, frameInfo, frameIndex);
    }

    public static int avServStartEx(St_AVServStartInConfig in, St_AVServStartOutConfig out) {
        return FakeLink.servStart(in);
    }

    public static void avServStop(int avIndex) {
        FakeLink.stop(avIndex);
    }

    public static int avSendAudioData(int avIndex, byte[] data, int length, byte[] frameInfo, int frameInfoSize) {
        return FakeLink.sendAudio(avIndex, data, length, frameInfo, frameInfoSize);
    }
}
