/*
 * Builds the 8-byte accelerometer query, which toBytes returns as the little-endian id followed by
 * the four reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetAccelXYZReq implements Serializable {
    public int id;
    public byte[] reserved = new byte[4];

    public static int getSize() {
        return 8;
    }

    public byte[] toBytes() {
        byte[] id_byte = BytesUtil.leIntToByteArray(this.id);
        byte[] data = new byte[SMsgAVIoctrlGetSpeakerVolumeReq.getSize()];
        System.arraycopy(id_byte, 0, data, 0, 4);
        System.arraycopy(this.reserved, 0, data, 4, 4);
        return data;
    }
}
