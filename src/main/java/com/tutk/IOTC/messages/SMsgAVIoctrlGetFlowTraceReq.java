/*
 * Encodes a request that carries only an id, as a 4-byte little-endian int.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetFlowTraceReq implements Serializable {
    public int id;

    public static int getSize() {
        int size = 0;
        size += 4;                  // id
        return size;
    }

    /**
     * The result is exactly getSize() bytes, so the id fills the whole array.
     */
    public byte[] toBytes() {
        byte[] byteID = BytesUtil.leIntToByteArray(this.id);
        byte[] byteResult = new byte[getSize()];

        System.arraycopy(byteID, 0, byteResult, 0, byteID.length);

        return byteResult;
    }


}
