/*
 * Decodes a 28-byte accelerometer response. The little-endian ints id, result and dev_position sit
 * at offsets 0, 4 and 8. The x, y and z readings follow as little-endian 4-byte floats at 12, 16
 * and 20, and four reserved bytes end the buffer at 24.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetAccelXYZResp implements Serializable {
    public int id;
    public int result;
    public int dev_position;
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;
    public byte[] reserved = new byte[4];

    public SMsgAVIoctrlGetAccelXYZResp(byte[] data) {
        byte[] byteId = new byte[4];
        byte[] byteResult = new byte[4];
        byte[] byteDev_position = new byte[4];
        byte[] byteX = new byte[4];
        byte[] byteY = new byte[4];
        byte[] byteZ = new byte[4];
        System.arraycopy(data, 0, byteId, 0, 4);
        System.arraycopy(data, 4, byteResult, 0, 4);
        System.arraycopy(data, 8, byteDev_position, 0, 4);
        System.arraycopy(data, 12, byteX, 0, 4);
        System.arraycopy(data, 16, byteY, 0, 4);
        System.arraycopy(data, 20, byteZ, 0, 4);
        System.arraycopy(data, 24, this.reserved, 0, 4);
        this.id = BytesUtil.byteArrayToLeInt(byteId);
        this.result = BytesUtil.byteArrayToLeInt(byteResult);
        this.dev_position = BytesUtil.byteArrayToLeInt(byteDev_position);
        // The axis values go through byteArrayToLeFloat, not the int decoder, so the 4 bytes are
        // read as float bits.
        this.x = BytesUtil.byteArrayToLeFloat(byteX);
        this.y = BytesUtil.byteArrayToLeFloat(byteY);
        this.z = BytesUtil.byteArrayToLeFloat(byteZ);
    }

    /**
     * 28 is six 4-byte values plus four reserved bytes.
     */
    public static int getSize() {
        return 28;
    }
}
