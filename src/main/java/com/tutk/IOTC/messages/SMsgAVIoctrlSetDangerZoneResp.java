/*
 * Decodes a 12-byte danger-zone reply into id at offset 0, result at offset 4 and reserved at
 * offset 8. toBytes() writes the three values back at those same offsets.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetDangerZoneResp implements Serializable {
    public int id;
    public int result;
    byte[] reserved = new byte[4];

    /**
     * Throws if bytes has fewer than 12 elements; only the first 12 are read.
     */
    public SMsgAVIoctrlSetDangerZoneResp(byte[] bytes) {
        byte[] _id = new byte[4];
        byte[] _result = new byte[4];

        System.arraycopy(bytes, 0, _id, 0, 4);
        System.arraycopy(bytes, 4, _result, 0, 4);
        System.arraycopy(bytes, 8, reserved, 0, 4);

        id = BytesUtil.byteArrayToLeInt(_id);
        result = BytesUtil.byteArrayToLeInt(_result);
    }

    public static int getSize() {
        return 4 + 4 + 4;
    }

    public byte[] toBytes() {
        byte[] info = new byte[getSize()];

        byte[] _id = BytesUtil.leIntToByteArray(id);
        byte[] _result = BytesUtil.leIntToByteArray(result);

        System.arraycopy(_id, 0, info, 0, 4);
        System.arraycopy(_result, 0, info, 4, 4);
        System.arraycopy(reserved, 0, info, 4 + 4, 4);

        return info;
    }
}
