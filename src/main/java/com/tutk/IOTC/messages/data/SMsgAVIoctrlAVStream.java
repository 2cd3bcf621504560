/*
 * Encodes an 8-byte stream request: a four-byte channel from BytesUtil.leIntToByteArray, followed
 * by four single-byte settings.
 */
package com.tutk.IOTC.messages.data;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlAVStream implements Serializable {
    public int channel = 0;
    public char streamNo = 0;
    public char sendAudio = 0;
    public char bandwidth_qos = 0;
    public char tutk_log = 0;

    static public int getSize() {
        return 8;
    }

    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_channel = BytesUtil.leIntToByteArray(this.channel);

        System.arraycopy(b_channel, 0, res, 0, 4);
        // Each char is cut to its low 8 bits, so only values 0 to 255 survive. For example, 0x0102
        // is sent as 0x02.
        res[4] = (byte) this.streamNo;
        res[5] = (byte) this.sendAudio;
        res[6] = (byte) this.bandwidth_qos;
        res[7] = (byte) this.tutk_log;

        return res;
    }
}
