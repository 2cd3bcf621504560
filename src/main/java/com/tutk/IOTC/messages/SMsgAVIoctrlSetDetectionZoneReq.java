/*
 * Encodes and decodes a 24-byte detection-zone request. id, x_min, y_min, x_max and y_max sit as
 * consecutive 4-byte ints at offsets 0, 4, 8, 12 and 16, followed by four reserved bytes at offset
 * 20. The byte constructor and toBytes() use the same offsets, so each value keeps its slot in
 * both directions.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetDetectionZoneReq implements Serializable {
    public int id;
    public int x_min;
    public int y_min;
    public int x_max;
    public int y_max;
    public byte[] reserved = new byte[4];

    /**
     * Reads only the first 24 bytes; a shorter array makes System.arraycopy throw before any field
     * is set.
     */
    public SMsgAVIoctrlSetDetectionZoneReq(byte[] bytes) {
        byte[] _id = new byte[4];
        byte[] _x_min = new byte[4];
        byte[] _y_min = new byte[4];
        byte[] _x_max = new byte[4];
        byte[] _y_max = new byte[4];

        System.arraycopy(bytes, 0, _id, 0, 4);
        System.arraycopy(bytes, 4, _x_min, 0, 4);
        System.arraycopy(bytes, 8, _y_min, 0, 4);
        System.arraycopy(bytes, 12, _x_max, 0, 4);
        System.arraycopy(bytes, 16, _y_max, 0, 4);
        System.arraycopy(bytes, 20, reserved, 0, 4);

        id = BytesUtil.byteArrayToLeInt(_id);
        x_min = BytesUtil.byteArrayToLeInt(_x_min);
        y_min = BytesUtil.byteArrayToLeInt(_y_min);
        x_max = BytesUtil.byteArrayToLeInt(_x_max);
        y_max = BytesUtil.byteArrayToLeInt(_y_max);
    }

    /**
     * Leaves the id and every coordinate at 0 and reserved all zero until the caller assigns them.
     */
    public SMsgAVIoctrlSetDetectionZoneReq() {

    }

    public static int getSize() {
        return 4 + 4 + 4 + 4 + 4 + 4;
    }

    public byte[] toBytes() {
        byte[] info = new byte[getSize()];

        byte[] _id = BytesUtil.leIntToByteArray(id);
        byte[] _x_min = BytesUtil.leIntToByteArray(x_min);
        byte[] _y_min = BytesUtil.leIntToByteArray(y_min);
        byte[] _x_max = BytesUtil.leIntToByteArray(x_max);
        byte[] _y_max = BytesUtil.leIntToByteArray(y_max);

        System.arraycopy(_id, 0, info, 0, 4);
        System.arraycopy(_x_min, 0, info, 4, 4);
        System.arraycopy(_y_min, 0, info, 8, 4);
        System.arraycopy(_x_max, 0, info, 12, 4);
        System.arraycopy(_y_max, 0, info, 16, 4);
        System.arraycopy(reserved, 0, info, 20, 4);
        return info;
    }
}
