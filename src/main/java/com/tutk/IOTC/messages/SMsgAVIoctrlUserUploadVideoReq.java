/*
 * Encodes a user video-upload request as 20 bytes. id, start_ts and end_ts are converted to four
 * bytes each by BytesUtil.leIntToByteArray, and two four-byte reserved blocks follow.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

/**
 *  用户上传视频请求
 */
public class SMsgAVIoctrlUserUploadVideoReq {

    /*
    struct SMsgAVIoctrlUserUploadVideoReq
    {
        int id;
        int start_ts;
        int end_ts;
        char reserved1[4];
        char reserved2[4];
    };
    */

    public int id;
    public int start_ts;
    public int end_ts;
    public byte[] reserved1 = new byte[4];
    public byte[] reserved2 = new byte[4];

    /**
     * Five four-byte fields make 20. The trailing zero adds nothing.
     */
    static public int getSize() {
        return 4 + 4 + 4 + 4 + 4 + 0;
    }

    /**
     * Fields go to offsets 0, 4, 8, 12 and 16. Each reserved array must have at least 4 bytes, and
     * only its first 4 are sent.
     */
    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];

        byte[] b_id =   BytesUtil.leIntToByteArray(this.id);
        byte[] b_start_ts =   BytesUtil.leIntToByteArray(this.start_ts);
        byte[] b_end_ts =   BytesUtil.leIntToByteArray(this.end_ts);

        int pos = 0;
        System.arraycopy(b_id,   0, res, pos, 4); 		pos += 4;
        System.arraycopy(b_start_ts,   0, res, pos, 4); 		pos += 4;
        System.arraycopy(b_end_ts,   0, res, pos, 4); 		pos += 4;
        System.arraycopy(this.reserved1, 0, res, pos, 4); pos += 4;
        System.arraycopy(this.reserved2, 0, res, pos, 4);

        return res;
    }

}
