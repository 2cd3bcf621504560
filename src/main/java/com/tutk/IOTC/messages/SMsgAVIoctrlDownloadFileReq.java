/*
 * Serializes a download-file request into a fixed 76-byte little-endian buffer. The buffer holds
 * the id at offset 0, the file type at 4, a 64-byte name field at 8 and four reserved bytes at 72.
 * Callers set the public fields and then call toBytes; getSize gives the buffer length.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlDownloadFileReq implements Serializable {
    public static final int P2P_TRANSFER_FILENAME_SIZE = 64;
    public int id;
    public int file_type = 0;
    public byte[] file_name = new byte[P2P_TRANSFER_FILENAME_SIZE];
    public byte[] reserved = new byte[4];

    public static int getSize() {
        return 76;
    }

    public byte[] toBytes() {
        byte[] id_byte = BytesUtil.leIntToByteArray(this.id);
        byte[] file_type_byte = BytesUtil.leIntToByteArray(this.file_type);
        byte[] data = new byte[getSize()];
        System.arraycopy(id_byte, 0, data, 0, 4);
        System.arraycopy(file_type_byte, 0, data, 4, 4);
        byte[] fileName = this.file_name;
        // A shorter name is replaced by its padded copy, so toBytes changes file_name on the
        // object. A name longer than 64 bytes skips this branch, and only its first 64 bytes are
        // copied at offset 8.
        if (fileName.length < P2P_TRANSFER_FILENAME_SIZE) {
            // pad a short file name with zeros up to the fixed field size
            byte[] item = new byte[P2P_TRANSFER_FILENAME_SIZE];
            System.arraycopy(fileName, 0, item, 0, fileName.length);
            byte[] temp = new byte[P2P_TRANSFER_FILENAME_SIZE];
            System.arraycopy(item, 0, temp, 0, temp.length);
            this.file_name = temp;
        }
        System.arraycopy(this.file_name, 0, data, 8, P2P_TRANSFER_FILENAME_SIZE);
        System.arraycopy(this.reserved, 0, data, 8 + P2P_TRANSFER_FILENAME_SIZE, 4);
        return data;
    }
}
