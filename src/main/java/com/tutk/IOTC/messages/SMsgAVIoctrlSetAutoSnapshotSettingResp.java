/*
 * Decodes an 8-byte auto-snapshot setting reply into id (bytes 0 to 3) and result (bytes 4 to 7).
 * The input must hold at least 8 bytes or the copy throws, and any extra bytes are ignored.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetAutoSnapshotSettingResp implements Serializable {
    public int id;
    public int result;

    public SMsgAVIoctrlSetAutoSnapshotSettingResp(byte[] bytes) {
        byte[] _id = new byte[4];
        byte[] _result = new byte[4];

        System.arraycopy(bytes, 0, _id, 0, 4);
        System.arraycopy(bytes, 4, _result, 0, 4);

        id = BytesUtil.byteArrayToLeInt(_id);
        result = BytesUtil.byteArrayToLeInt(_result);
    }

    public static int getSize() {
        return 4 + 4;
    }
}
