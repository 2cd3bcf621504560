/*
 * Parses and re-encodes the 12-byte reply to the Wi-Fi setting request: id, result and four
 * reserved bytes. The constructor reads them from a received buffer, and toByte writes the same
 * fields back at the same offsets.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

/**
 *  设置YunYunWifi的信息
 */
public class SMsgAVIoctrlSetYunWifiResp implements Serializable {


    /*   struct SMsgAVIoctrlSetYunWifiResp
         {
            int id;
            int result;
            char reserved[4];
         };
    */

    public int result;
    public int id;

    public byte[] reserved = new byte[4];

    /**
     * data must hold at least 12 bytes, or arraycopy throws. Bytes after the twelfth are ignored.
     * id is read from offsets 0 to 3 and result from 4 to 7.
     */
    public SMsgAVIoctrlSetYunWifiResp(byte[] data) {
        int pos = 0;

        byte[] b_id =   new byte[4];
        System.arraycopy(data, pos, b_id, 0, b_id.length);
        pos += b_id.length;

        byte[] b_result =   new byte[4];
        System.arraycopy(data, pos, b_result, 0, b_result.length);
        pos += b_result.length;

        System.arraycopy(data, pos, this.reserved, 0, 4);

        this.id = BytesUtil.byteArrayToLeInt(b_id);
        this.result = BytesUtil.byteArrayToLeInt(b_result);
    }

    static public int getSize() {
        return 4 + 4 +  4;
    }

    @Override
    public String toString() {
        // Shows only result. id and reserved are left out.
        return "result:" + this.result;
    }

    /**
     * Uses the same layout the constructor reads, so id, result and reserved land at offsets 0, 4
     * and 8. reserved needs at least 4 bytes.
     */
    public byte[] toByte() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_id =   BytesUtil.leIntToByteArray(this.id);

            byte[] b_result =   BytesUtil.leIntToByteArray(this.result);

        int pos = 0;
        System.arraycopy(b_id,   0, res, pos, 4);
        pos += 4;

            System.arraycopy(b_result,   0, res, pos, 4);
        pos += 4;

        System.arraycopy(this.reserved, 0, res, pos, 4);

        return res;
    }
}
