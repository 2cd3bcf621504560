/*
 * Encodes an auto-snapshot setting request as 8 bytes, with id at offset 0 and enable at offset 4,
 * each produced from the public fields by BytesUtil.leIntToByteArray.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetAutoSnapshotSettingReq implements Serializable {
    public int id;
    public int enable;

    public static int getSize() {
        return 4 + 4;
    }

    public byte[] toBytes() {
        byte[] _id = BytesUtil.leIntToByteArray(id);
        byte[] _enable = BytesUtil.leIntToByteArray(enable);

        byte[] info = new byte[getSize()];
        System.arraycopy(_id, 0, info, 0, 4);
        System.arraycopy(_enable, 0, info, 4, 4);
        return info;
    }
}
