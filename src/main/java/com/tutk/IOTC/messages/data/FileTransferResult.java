/*
 * Holds the outcome of a file transfer: a result code, a message, the returned file type and name,
 * and an optional byte payload with its size.
 */
package com.tutk.IOTC.messages.data;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class FileTransferResult implements Serializable {
    /**
     * Stays -1 until a result is set.
     */
    public int result = -1;
    public String msg = "";
    public int data_size = 0;
    public int resp_file_type = -1;
    public String resp_file_name = "";
    public byte[] data;

    @Override
    public String toString() {
        // The payload is shown only when data_size is positive. In that case the whole data array
        // is decoded as UTF-8, not just data_size bytes, and data must not be null.
        String f = "result:%d, data_string:%s";
        if (this.data_size > 0) {
            String s = new String(this.data, StandardCharsets.UTF_8);
            f = String.format(f, this.result, s);
        } else {
            f = "result:%d";
            f = String.format(f, this.result);
        }

        return f;
    }

}
