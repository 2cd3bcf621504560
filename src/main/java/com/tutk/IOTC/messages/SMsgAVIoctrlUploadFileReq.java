/*
 * Encodes a file-upload request into an 84-byte buffer: two ints, a fixed 64-byte file name, two
 * more ints and four reserved bytes. Callers set the public fields and call toBytes. toBytes
 * converts each int with BytesUtil.leIntToByteArray and copies the pieces in the order of the
 * struct below, tracking a running offset.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

/**
 * 上传文件
 */
public class SMsgAVIoctrlUploadFileReq implements Serializable {

    public static final int P2P_TRANSFER_FILENAME_SIZE = 64;

    /*   struct SMsgAVIoctrlUploadFileReq
         {
            int id;
            int file_type;
            char file_name[P2P_TRANSFER_FILENAME_SIZE];
            int file_size;
            int post_action;
            char reserved[4];
         };
    */
    public int id;
    public int file_type;
    /**
     * Raw name bytes. toBytes pads a shorter array with zeros and sends at most the first 64
     * bytes.
     */
    public byte[] file_name = new byte[P2P_TRANSFER_FILENAME_SIZE];
    public int file_size;
    public int post_action;
    public byte[] reserved = new byte[4];

    /**
     * 4 + 4 + 64 + 4 + 4 + 4 = 84.
     */
    static public int getSize() {
        return 4 + 4 + P2P_TRANSFER_FILENAME_SIZE + 4 + 4 + 4;
    }

    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_id = BytesUtil.leIntToByteArray(this.id);
        byte[] b_file_type = BytesUtil.leIntToByteArray(this.file_type);
        byte[] b_file_size = BytesUtil.leIntToByteArray(this.file_size);
        byte[] b_post_action = BytesUtil.leIntToByteArray(this.post_action);

        int pos = 0;
        System.arraycopy(b_id, 0, res, pos, 4);
        pos += 4;
        System.arraycopy(b_file_type, 0, res, pos, 4);
        pos += 4;

        // Replacing a short file_name with a zero-filled 64-byte copy keeps the fixed-length copy
        // in bounds. For example, a 5-byte name becomes those 5 bytes plus 59 zeros at offsets 8
        // to 71. The field itself is replaced.
        if (this.file_name.length < P2P_TRANSFER_FILENAME_SIZE) {
            byte[] tmp = new byte[P2P_TRANSFER_FILENAME_SIZE];
            System.arraycopy(this.file_name, 0, tmp, 0, this.file_name.length);
            this.file_name = new byte[P2P_TRANSFER_FILENAME_SIZE];
            System.arraycopy(tmp, 0, this.file_name, 0, tmp.length);
        }

        System.arraycopy(this.file_name, 0, res, pos, P2P_TRANSFER_FILENAME_SIZE);
        pos += P2P_TRANSFER_FILENAME_SIZE;

        // file_size and post_action follow the name at offsets 72 and 76. reserved goes to offsets
        // 80 to 83 and must have at least 4 bytes.
        System.arraycopy(b_file_size, 0, res, pos, 4);
        pos += 4;

        System.arraycopy(b_post_action, 0, res, pos, 4);
        pos += 4;

        System.arraycopy(this.reserved, 0, res, pos, 4);

        return res;
    }

}
