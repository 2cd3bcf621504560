/*
 * Encodes an 8-byte request: the id as a little-endian int followed by the 4 reserved bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetDetectionZoneReq implements Serializable {
    public int id;
    public byte reserved[] = new byte[4];

    public static int getSize() {
        int size = 0;
        size += 4;                  // int id;
        size += 4;                  // byte[] reserved;
        return size;
    }

    /**
     * The id fills offsets 0 to 3 and reserved fills 4 to 7; reserved must stay 4 bytes long to
     * fit.
     */
    public byte[] toBytes() {
        int position = 0;
        byte[] byteID = BytesUtil.leIntToByteArray(this.id);
        byte[] byteResult = new byte[getSize()];

        System.arraycopy(byteID, 0, byteResult, position, byteID.length);
        position += byteID.length;
        System.arraycopy(reserved, 0, byteResult, position, reserved.length);

        return byteResult;
    }
}
