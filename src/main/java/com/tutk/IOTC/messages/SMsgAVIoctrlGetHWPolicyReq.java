/*
 * Encodes an 8-byte request: a little-endian int id, a version byte that defaults to 1, and three
 * padding bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetHWPolicyReq implements Serializable {
    public int id;
    public byte version = 1;
    public byte reserved[] = new byte[4];

    public static int getSize() {
        int size = 0;
        size += 4;                  // int id;
        size += 4;                  // byte version + 3 reserved bytes;
        return size;
    }

    public byte[] toBytes() {
        byte[] byteId = BytesUtil.leIntToByteArray(this.id);
        byte[] byteResult = new byte[getSize()];
        int startPosition = 0;
        System.arraycopy(byteId, 0, byteResult, startPosition, byteId.length);
        startPosition += byteId.length;
        byteResult[startPosition] = this.version;
        startPosition += 1;
        // Only the first three reserved bytes are copied, into offsets 5 to 7, so with the version
        // byte at 4 the message stays 8 bytes long.
        System.arraycopy(reserved, 0, byteResult, startPosition,     reserved.length - 1);
        return byteResult;
    }
}
