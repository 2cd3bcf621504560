/*
 * Builds the 8-byte sleep-safety setting request, with id in the first four bytes and the reserved
 * block in the last four.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetSleepSafetySettingReq implements Serializable {
    private static final int SIZEOF_INT = 4;

    public int id;

    public byte[] reserved;//固定為0

    public SMsgAVIoctrlGetSleepSafetySettingReq(){
        reserved = new byte[SIZEOF_INT];
    }

    public static int getSize(){
        return SIZEOF_INT * 2;
    }

    public byte[] toBytes(){
        byte[] data;
        byte[] buf;

        buf = BytesUtil.leIntToByteArray(id);
        // A new array is made on every call, so the returned bytes do not change if id changes
        // later.
        data = new byte[getSize()];
        System.arraycopy(buf, 0, data, 0, SIZEOF_INT);
        // Only the first four bytes of reserved are copied, and an array shorter than four throws.
        System.arraycopy(reserved, 0, data, SIZEOF_INT, SIZEOF_INT);

        return data;
    }
}
