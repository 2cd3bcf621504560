/*
 * Encodes the auto-snapshot setting query as a 4-byte buffer that holds only the request id in
 * little-endian order.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetAutoSnapshotSettingReq implements Serializable {
    public int id;

    public static int getSize() {
        return 4;
    }

    public byte[] toBytes() {
        byte[] id_byte = BytesUtil.leIntToByteArray(this.id);
        byte[] data = new byte[getSize()];
        System.arraycopy(id_byte, 0, data, 0, 4);
        return data;
    }
}
