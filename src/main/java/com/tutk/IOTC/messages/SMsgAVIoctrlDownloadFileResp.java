/*
 * Decodes an 88-byte download-file response in one pass. The little-endian ints id, result,
 * rdtChannel, file size and file type sit at offsets 0 to 16. They are followed by a 64-byte name
 * field at 20 and four reserved bytes at 84. A buffer shorter than 88 bytes makes System.arraycopy
 * throw IndexOutOfBoundsException.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class SMsgAVIoctrlDownloadFileResp implements Serializable {
    public static final int P2P_TRANSFER_FILENAME_SIZE = 64;
    public int id;
    public int rdtChannel;
    public int result;
    public String file_name = null;
    public int file_size = 0;
    public int file_type = 0;
    public byte[] reserved = new byte[4];

    public SMsgAVIoctrlDownloadFileResp(byte[] data) {
        byte[] byteId = new byte[4];
        byte[] byteResult = new byte[4];
        byte[] byteRdtChannel = new byte[4];
        byte[] byteFileSize = new byte[4];
        byte[] byteFileType = new byte[4];
        byte[] byteFile_name = new byte[P2P_TRANSFER_FILENAME_SIZE];
        System.arraycopy(data, 0, byteId, 0, 4);
        // On the wire, result comes before rdtChannel, which is the reverse of the field
        // declaration order.
        System.arraycopy(data, 4, byteResult, 0, 4);
        System.arraycopy(data, 8, byteRdtChannel, 0, 4);
        System.arraycopy(data, 12, byteFileSize, 0, 4);
        System.arraycopy(data, 16, byteFileType, 0, 4);
        System.arraycopy(data, 20, byteFile_name, 0, P2P_TRANSFER_FILENAME_SIZE);
        System.arraycopy(data, 20 + P2P_TRANSFER_FILENAME_SIZE, this.reserved, 0, 4);
        this.id = BytesUtil.byteArrayToLeInt(byteId);
        this.result = BytesUtil.byteArrayToLeInt(byteResult);
        this.rdtChannel = BytesUtil.byteArrayToLeInt(byteRdtChannel);
        this.file_size = BytesUtil.byteArrayToLeInt(byteFileSize);
        this.file_type = BytesUtil.byteArrayToLeInt(byteFileType);
        this.file_name = bytesToString(byteFile_name);
    }

    // decodes a zero-terminated UTF-8 string
    private String bytesToString(byte[] bytes) {
        int length;
        int index = 0;
        // The scan stops at the first zero byte, or at the array end if there is none. For
        // example, 'a','b',0 gives length 2 and "ab". A name with all 64 bytes non-zero is decoded
        // in full.
        while (true) {
            if (index >= bytes.length) {
                length = index;
                break;
            } else if (bytes[index] == 0) {
                length = index;
                break;
            } else {
                index++;
            }
        }
        byte[] trimmed = new byte[length];
        System.arraycopy(bytes, 0, trimmed, 0, trimmed.length);
        return new String(trimmed, StandardCharsets.UTF_8);
    }

    /**
     * 88 is five 4-byte ints (20 bytes), plus the 64-byte name, plus four reserved bytes.
     */
    public static int getSize() {
        return 88;
    }
}
