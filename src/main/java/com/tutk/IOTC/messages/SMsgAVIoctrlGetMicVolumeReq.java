/*
 * Encodes an 8-byte request: the id as a little-endian int followed by 4 reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetMicVolumeReq implements Serializable {

    public int id;
    public byte reserved[] = new byte[4];

    public static int getSize() {
        int size = 0;
        size += 4;                  // int id;
        size += 4;                  // byte[] reserved;
        return size;
    }

    /**
     * id goes to offsets 0 to 3 and reserved to 4 to 7; reserved must keep 4 bytes to fit the
     * array.
     */
    public byte[] toBytes() {
        byte[] byteId = BytesUtil.leIntToByteArray(this.id);
        byte[] byteResult = new byte[getSize()];
        int startPosition = 0;
        System.arraycopy(byteId, 0, byteResult, startPosition, byteId.length);
        startPosition += byteId.length;
        System.arraycopy(reserved, 0, byteResult, startPosition,     reserved.length);
        return byteResult;
    }

}
