/*
 * Encodes an 8-byte request: a little-endian int id followed by 4 reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetNightLightOnOffReq implements Serializable {
    public int  id;
    public byte reserved[] = new byte[4];

    public static int getSize() {
        int size = 0;
        size += 4;                  // int id;
        size += 4;                  // byte[] reserved;
        return size;
    }

    /**
     * The offsets 0 and 4 and the copy length of 4 are fixed, so reserved must hold at least 4
     * bytes.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[getSize()];
        System.arraycopy(BytesUtil.leIntToByteArray(this.id), 0, bytes, 0, 4);
        System.arraycopy(reserved, 0, bytes, 4, 4);
        return bytes;
    }
}
