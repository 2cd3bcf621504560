/*
 * Decodes a 12-byte play-record reply into command (offset 0), result (offset 4) and four reserved
 * bytes (offset 8) using BytesUtil.byteArrayToLeInt, and can build the same layout again.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlPlayRecordResp implements Serializable {
    public int command;
    public int result;
    public byte[] reserved = new byte[4];

    /**
     * Needs at least 12 bytes, because System.arraycopy throws on a shorter array; bytes past the
     * twelfth are ignored.
     */
    public SMsgAVIoctrlPlayRecordResp(byte[] bytes) {
        byte[] _command = new byte[4];
        byte[] _result = new byte[4];

        System.arraycopy(bytes, 0, _command, 0, 4);
        System.arraycopy(bytes, 4, _result, 0, 4);
        System.arraycopy(bytes, 8, reserved, 0, 4);

        command = BytesUtil.byteArrayToLeInt(_command);
        result = BytesUtil.byteArrayToLeInt(_result);
    }

    public static int getSize() {
        return 4 + 4 + 4;
    }

    /**
     * Encodes the cmd and ret arguments, not the command and result fields, then appends the
     * stored reserved bytes.
     */
    public byte[] getByte(int cmd, int ret) {
        byte[] _command = BytesUtil.leIntToByteArray(cmd);
        byte[] _result = BytesUtil.leIntToByteArray(ret);


        byte[] info = new byte[getSize()];
        System.arraycopy(_command, 0, info, 0, 4);
        System.arraycopy(_result, 0, info, 4, 4);
        System.arraycopy(reserved, 0, info, 8, 4);
        return info;
    }
}
