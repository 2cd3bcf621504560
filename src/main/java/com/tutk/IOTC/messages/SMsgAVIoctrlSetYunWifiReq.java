/*
 * Builds the fixed-size request that carries an id, a request id, a Wi-Fi SSID, a password and an
 * encryption-type byte as one packed byte array. Callers fill the public fields and then call
 * toBytes. toBytes lays the fields out back to back in the order of the C struct below, with no
 * padding between them. getSize gives the 169-byte total that the buffer is allocated with.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

/**
 *  设置YunYunWifi的信息
 */
public class SMsgAVIoctrlSetYunWifiReq implements Serializable {

    /**
     * Fixed width of request_id on the wire. toBytes zero-pads a shorter array and sends only the
     * first 32 bytes of a longer one.
     */
    public static final int P2P_MAX_REQUEST_ID_LEN = 32;
    public static final int P2P_WIFI_SSID_PASSWORD_MAX_LEN = 64;
    /*   struct SMsgAVIoctrlSetYunWifiReq
         {
             int id;
             char request_id[P2P_MAX_REQUEST_ID_LEN];
             char ssid[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
             char password[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
             unsigned char enctype;
             char reserved[4];
         };
    */
    public int id;

    /**
     * Raw bytes, not a String. toBytes may replace this array, and ssid and password, with
     * zero-padded copies.
     */
    public byte[] request_id = new byte[P2P_MAX_REQUEST_ID_LEN];
    public byte[] ssid = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
    public byte[] password = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
    /**
     * Written as a single byte at offset 164, between password (100 to 163) and reserved (165 to
     * 168).
     */
    public byte enctype = 0;
    public byte[] reserved = new byte[4];

    /**
     * 4 + 32 + 64 + 64 + 1 + 4 = 169 bytes.
     */
    static public int getSize() {
        return 4 + P2P_MAX_REQUEST_ID_LEN +
               P2P_WIFI_SSID_PASSWORD_MAX_LEN +
               P2P_WIFI_SSID_PASSWORD_MAX_LEN + 1 + 4;
    }

    public byte[] toBytes() {
        int len = this.getSize();
        byte[] res = new byte[len];
        byte[] b_id =   BytesUtil.leIntToByteArray(this.id);

        int pos = 0;
        System.arraycopy(b_id,   0, res, pos, 4);
        pos += 4;

        // A shorter request_id is replaced by a zero-filled 32-byte array that holds its bytes at
        // the start, so the fixed-length copy below stays in bounds. This changes the field
        // itself, not just the output, and a null field throws here.
        if (this.request_id.length < P2P_MAX_REQUEST_ID_LEN) {
            byte[] tmp = new byte[P2P_MAX_REQUEST_ID_LEN];
            System.arraycopy(this.request_id, 0, tmp, 0, this.request_id.length);
            this.request_id = new byte[P2P_MAX_REQUEST_ID_LEN];
            System.arraycopy(tmp, 0, this.request_id, 0, tmp.length);
        }

        System.arraycopy(this.request_id, 0, res, pos, P2P_MAX_REQUEST_ID_LEN);
        pos += P2P_MAX_REQUEST_ID_LEN;

        // Same zero-padding for ssid. For example, a 7-byte SSID ends up as its 7 bytes followed
        // by 57 zeros at offsets 36 to 99.
        if (this.ssid.length < P2P_WIFI_SSID_PASSWORD_MAX_LEN) {
            byte[] tmp = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
            System.arraycopy(this.ssid, 0, tmp, 0, this.ssid.length);
            this.ssid = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
            System.arraycopy(tmp, 0, this.ssid, 0, tmp.length);
        }

        System.arraycopy(this.ssid, 0, res, pos, P2P_WIFI_SSID_PASSWORD_MAX_LEN);
        pos += P2P_WIFI_SSID_PASSWORD_MAX_LEN;

        // Same padding for password, which goes to offsets 100 to 163.
        if (this.password.length < P2P_WIFI_SSID_PASSWORD_MAX_LEN) {
            byte[] tmp = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
            System.arraycopy(this.password, 0, tmp, 0, this.password.length);
            this.password = new byte[P2P_WIFI_SSID_PASSWORD_MAX_LEN];
            System.arraycopy(tmp, 0, this.password, 0, tmp.length);
        }

        System.arraycopy(this.password, 0, res, pos, P2P_WIFI_SSID_PASSWORD_MAX_LEN);
        pos += P2P_WIFI_SSID_PASSWORD_MAX_LEN;

        res[pos] = this.enctype;
        pos++;

        // reserved must hold at least 4 bytes. Only its first 4 are sent.
        System.arraycopy(this.reserved, 0, res, pos, 4);

        return res;
    }

}
