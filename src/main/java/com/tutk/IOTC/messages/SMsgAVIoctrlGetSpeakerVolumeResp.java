/*
 * Decodes the 16-byte speaker volume reply into id, result and value, and keeps the last four
 * bytes raw in reserved.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetSpeakerVolumeResp implements Serializable {
    private static final int SIZEOF_INT = 4;

    public int id;
    public int result;
    public int value;
    public byte[] reserved;

    /**
     * data needs at least 16 bytes, laid out as id at 0, result at 4, value at 8 and reserved at
     * 12; shorter input makes System.arraycopy throw.
     */
    public SMsgAVIoctrlGetSpeakerVolumeResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] valueRaw = new byte[SIZEOF_INT];
        // Allocated here rather than at the declaration, so each instance gets its own fresh array
        // to copy into.
        this.reserved = new byte[SIZEOF_INT];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, valueRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, reserved, 0, SIZEOF_INT);

        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        this.value = BytesUtil.byteArrayToLeInt(valueRaw);

    }

    public static int getSize(){
        return SIZEOF_INT * 4;
    }

}
