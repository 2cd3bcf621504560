/*
 * Packs a play-record request into one fixed byte layout: three ints at offsets 0, 4 and 8, then
 * the bytes from STimeDay.toBytes(), one debug byte and three reserved bytes. Callers fill the
 * public fields and set stTimeDay to a non-null value before calling toBytes(), which reads it
 * without a check.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import com.tutk.IOTC.messages.data.STimeDay;

import java.io.Serializable;

public class SMsgAVIoctrlPlayRecord implements Serializable {
    public int channel = 0;
    public int command = 0;
    public int Param = 0;
    public STimeDay stTimeDay;
    public char debug;
    public byte[] reserved = new byte[3];

    public static int getSize() {
        return 4 + 4 + 4 + STimeDay.getSize() + 1 + 3;
    }

    public byte[] toBytes() {
        byte[] _channel = BytesUtil.leIntToByteArray(channel);
        byte[] _command = BytesUtil.leIntToByteArray(command);
        byte[] _param = BytesUtil.leIntToByteArray(Param);
        byte[] _stTimeDay = stTimeDay.toBytes();

        byte[] info = new byte[getSize()];

        System.arraycopy(_channel, 0, info, 0, 4);
        System.arraycopy(_command, 0, info, 4, 4);
        System.arraycopy(_param, 0, info, 4 + 4, 4);
        System.arraycopy(_stTimeDay, 0, info, 4 + 4 + 4, STimeDay.getSize());

        // Casting the char to byte keeps only its low 8 bits, so a debug value of 0x141 is sent as
        // 0x41.
        info[4 + 4 + 4 + STimeDay.getSize()] = ((byte) debug);

        System.arraycopy(reserved, 0, info, 4 + 4 + 4 + STimeDay.getSize() + 1, 3);

        return info;
    }
}
