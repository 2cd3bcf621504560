/*
 * Decodes the 84-byte reply to a file-upload request. The constructor walks the buffer with a
 * running offset, copying four ints, the 64-byte file name and four reserved bytes. It converts
 * the ints with BytesUtil.byteArrayToLeInt only after all the copies are done. getSize gives the
 * length a caller must supply.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

/**
 * 上传文件的响应
 */
public class SMsgAVIoctrlUploadFileResp implements Serializable {

    public static final int P2P_TRANSFER_FILENAME_SIZE = 64;

    /*   struct SMsgAVIoctrlUploadFileResp
         {
            int id;
            int result;
            int rdtChannel;
            int file_type;
            char file_name[P2P_TRANSFER_FILENAME_SIZE];
            char reserved[4];
         };
    */

    public int id;
    public int result;
    public int rdtChannel;
    public int file_type;
    /**
     * Holds all 64 raw bytes from the reply, including any trailing zeros. No String is built from
     * them.
     */
    public byte[] file_name = new byte[P2P_TRANSFER_FILENAME_SIZE];
    public byte[] reserved = new byte[4];

    /**
     * data must be at least 84 bytes long, or an arraycopy throws. The offsets are id 0, result 4,
     * rdtChannel 8, file_type 12, file_name 16 to 79 and reserved 80 to 83.
     */
    public SMsgAVIoctrlUploadFileResp(byte[] data) {

        int pos = 0;

        byte[] b_id =   new byte[4];
        System.arraycopy(data, pos, b_id, 0, b_id.length);
        pos += b_id.length;

        byte[] b_result =   new byte[4];
        System.arraycopy(data, pos, b_result, 0, b_result.length);
        pos += b_result.length;

        byte[] b_rdtChannel =   new byte[4];
        System.arraycopy(data, pos, b_rdtChannel, 0, b_rdtChannel.length);
        pos += b_rdtChannel.length;

        byte[] b_file_type =   new byte[4];
        System.arraycopy(data, pos, b_file_type, 0, b_file_type.length);
        pos += b_file_type.length;

        System.arraycopy(data, pos, this.file_name, 0, P2P_TRANSFER_FILENAME_SIZE);
        pos += P2P_TRANSFER_FILENAME_SIZE;

        System.arraycopy(data, pos, this.reserved, 0, 4);

        this.id = BytesUtil.byteArrayToLeInt(b_id);
        this.result = BytesUtil.byteArrayToLeInt(b_result);
        this.rdtChannel = BytesUtil.byteArrayToLeInt(b_rdtChannel);
        this.file_type = BytesUtil.byteArrayToLeInt(b_file_type);

    }

    static public int getSize() {
        // 4 + 4 + 4 + 4 + 64 + 4 = 84.
        return 4 + 4 + 4 + 4 + P2P_TRANSFER_FILENAME_SIZE + 4;
    }
}
