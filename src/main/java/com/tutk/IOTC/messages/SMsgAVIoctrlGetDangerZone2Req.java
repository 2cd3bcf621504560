/*
 * Encodes the second danger-zone query as 8 bytes: the little-endian id, then the four reserved
 * bytes. toBytes hard-codes 8, which matches getSize.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetDangerZone2Req implements Serializable {
    public int id;
    public byte[] reserved = new byte[4];

    public static int getSize() {
        return 8;
    }

    public byte[] toBytes() {
        byte[] id_byte = BytesUtil.leIntToByteArray(this.id);
        byte[] byteBuffer = new byte[8];
        System.arraycopy(id_byte, 0, byteBuffer, 0, 4);
        System.arraycopy(this.reserved, 0, byteBuffer, 4, 4);
        return byteBuffer;
    }
}
