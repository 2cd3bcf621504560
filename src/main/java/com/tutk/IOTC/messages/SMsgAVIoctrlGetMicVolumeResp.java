/*
 * Decodes a 16-byte little-endian response: id, result, a volume value and 4 reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetMicVolumeResp implements Serializable {

    public int  id;
    public int  result;
    public int  value;
    public byte reserved[] = new byte[4];

    /**
     * Slot offsets are 0, 4, 8 and 12. Input shorter than 16 bytes makes System.arraycopy throw,
     * and anything past byte 16 is ignored.
     */
    public SMsgAVIoctrlGetMicVolumeResp(byte[] bytes) {
        byte[] byteID           = new byte[4];
        byte[] byteResult       = new byte[4];
        byte[] byteValue        = new byte[4];

        System.arraycopy(bytes, 0, byteID, 0, byteID.length);
        System.arraycopy(bytes,  byteID.length, byteResult, 0, byteResult.length);
        System.arraycopy(bytes, byteID.length + byteResult.length, byteValue, 0, byteValue.length);
        System.arraycopy(bytes, byteID.length + byteResult.length + byteValue.length, reserved, 0, reserved.length);

        this.id         = BytesUtil.byteArrayToLeInt(byteID);
        this.result     = BytesUtil.byteArrayToLeInt(byteResult);
        this.value      = BytesUtil.byteArrayToLeInt(byteValue);
    }

    /**
     * Four 4-byte slots, 16 bytes in all, matching what the constructor reads.
     */
    public static int getSize(){
        int size = 0;
        size += 4;  // int id;
        size += 4;  // int result;
        size += 4;  // int value;
        size += 4;  // byte[] reserved;
        return size;
    }
}
