/*
 * Decodes and re-encodes a fixed-size little-endian record: a 4-byte id, a danger-zone block, a
 * 4-byte result and 4 reserved bytes. The width and parsing of the danger-zone block belong to
 * p2p_dzone_config_t. The byte constructor and toBytes walk the same order, and getSize gives the
 * total that both rely on.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import com.tutk.IOTC.messages.data.p2p_dzone_config_t;

import java.io.Serializable;

public class SMsgAVIoctrlGetDangerZoneResp implements Serializable {

    public int              id;
    public p2p_dzone_config_t   dzone_config;
    public int              result;
    public byte             reserved[] = new byte[4];
    /**
     * Not part of the byte layout; neither the constructor nor toBytes touches it.
     */
    public String deviceId;

    /**
     * Each slice starts where the previous ones end, so the input must hold at least getSize()
     * bytes or System.arraycopy throws; bytes beyond that are ignored.
     */
    public SMsgAVIoctrlGetDangerZoneResp(byte[] bytes) {
        byte[] byteID           = new byte[4];
        byte[] byteDangerZone   = new byte[p2p_dzone_config_t.getSize()];
        byte[] byteResult       = new byte[4];

        System.arraycopy(bytes, 0, byteID, 0, byteID.length);
        System.arraycopy(bytes, byteID.length, byteDangerZone, 0, byteDangerZone.length);
        System.arraycopy(bytes, byteID.length + byteDangerZone.length, byteResult, 0, byteResult.length);
        System.arraycopy(bytes, byteID.length + byteDangerZone.length + byteResult.length, reserved, 0, reserved.length);

        this.id             = BytesUtil.byteArrayToLeInt(byteID);
        this.dzone_config   = new p2p_dzone_config_t(byteDangerZone);
        this.result         = BytesUtil.byteArrayToLeInt(byteResult);
    }

    public static int getSize(){
        int size = 0;
        size += 4;
        size += p2p_dzone_config_t.getSize();
        size += 4;
        size += 4;
        return size;
    }

    /**
     * Writes the fields at running offsets in the constructor's order. dzone_config must be
     * non-null, and its toBytes must yield at least p2p_dzone_config_t.getSize() bytes, since that
     * many are copied.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[getSize()];
        byte[] byteId = BytesUtil.leIntToByteArray(this.id);
        byte[] byteDongle = this.dzone_config.toBytes();
        byte[] byteResult = BytesUtil.leIntToByteArray(result);
        int startPosition = 0;
        System.arraycopy(byteId, 0, bytes, startPosition, byteId.length);
        startPosition += byteId.length;
        System.arraycopy(byteDongle, 0, bytes, startPosition, p2p_dzone_config_t.getSize());
        startPosition += p2p_dzone_config_t.getSize();
        System.arraycopy(byteResult, 0, bytes, startPosition, byteResult.length);
        startPosition += byteResult.length;
        System.arraycopy(reserved, 0, bytes, startPosition, reserved.length);
        return bytes;
    }
}
