/*
 * Decodes the 12-byte reply to a user video-upload request into id, result and four reserved
 * bytes.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

/**
 * 用户上传视频的响应
 */
public class SMsgAVIoctrlUserUploadVideoResp {

    /*   struct SMsgAVIoctrlUserUploadVideoResp
         {
            int id;
            int result;
            char reserved[4];
         };
    */

    public int id;
    public int result;
    public byte[] reserved = new byte[4];

    /**
     * data needs at least 12 bytes. id is read from offsets 0 to 3, result from 4 to 7 and
     * reserved from 8 to 11, and anything after that is ignored.
     */
    public SMsgAVIoctrlUserUploadVideoResp(byte[] data) {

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
        return 4 + 4 +4;
    }

}
