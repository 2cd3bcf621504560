/*
 * Decodes a 12-byte hardware-control reply into id at offset 0 and result at offset 4, and keeps
 * the four bytes at offset 8 in reserved. The array must hold at least 12 bytes, or
 * System.arraycopy throws.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetHWControlResp implements Serializable {
    public int id;
    public int result;
    public byte[] reserved = new byte[4];

    public SMsgAVIoctrlSetHWControlResp(byte[] bytes){
        byte[] _id = new byte[4];
        byte[] _result = new byte[4];

        System.arraycopy(bytes, 0, _id, 0, 4);
        System.arraycopy(bytes, 4, _result, 0, 4);
        System.arraycopy(bytes, 8, reserved, 0, 4);

        id = BytesUtil.byteArrayToLeInt(_id);
        result = BytesUtil.byteArrayToLeInt(_result);
    }

    public static int getSize(){
        return 4 + 4 + 4;
    }
}
