/*
 * Decodes a response of two little-endian ints, id then result.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetFlowTraceResp implements Serializable {

    public int id;
    public int result;

    /**
     * Needs at least 8 input bytes or System.arraycopy throws; bytes beyond the first 8 are
     * ignored.
     */
    public SMsgAVIoctrlGetFlowTraceResp(byte[] bytes) {
        byte[] byteID               = new byte[4];
        byte[] byteResult           = new byte[4];

        System.arraycopy(bytes, 0, byteID, 0, byteID.length);
        System.arraycopy(bytes, byteID.length, byteResult, 0, byteResult.length);

        this.id         = BytesUtil.byteArrayToLeInt(byteID);
        this.result     = BytesUtil.byteArrayToLeInt(byteResult);
    }
}
