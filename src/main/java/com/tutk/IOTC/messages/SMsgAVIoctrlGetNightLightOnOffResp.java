/*
 * Holds the night-light state with an id and a result. An instance is decoded from a 16-byte
 * little-endian record or built from either a light-way status response or a light-way config
 * response.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetNightLightOnOffResp implements Serializable {
    public int      id;
    /**
     * Not part of the byte layout; set only by the two constructors that take a device id.
     */
    public String   deviceId;
    public int      result;
    public int      on_off;
    public byte     reserved[] = new byte[4];

    /**
     * Reads id, result and on_off at offsets 0, 4 and 8, and reserved at 12; input under 16 bytes
     * makes System.arraycopy throw.
     */
    public SMsgAVIoctrlGetNightLightOnOffResp(byte[] bytes) {
        byte[] byteID           = new byte[4];
        byte[] byteResult       = new byte[4];
        byte[] byteOnOff        = new byte[4];

        System.arraycopy(bytes, 0, byteID, 0, byteID.length);
        System.arraycopy(bytes,  byteID.length, byteResult, 0, byteResult.length);
        System.arraycopy(bytes, byteID.length + byteResult.length, byteOnOff, 0, byteOnOff.length);
        System.arraycopy(bytes, byteID.length + byteResult.length + byteOnOff.length, reserved, 0, reserved.length);

        this.id         = BytesUtil.byteArrayToLeInt(byteID);
        this.result     = BytesUtil.byteArrayToLeInt(byteResult);
        this.on_off     = BytesUtil.byteArrayToLeInt(byteOnOff);
    }

    public static int getSize() {
        int size = 0;
        size += 4;  // int id;
        size += 4;  // int result;
        size += 4;  // int on_off;
        size += 4;  // byte[] reserved;
        return size;
    }

    /**
     * id, result and on_off all come from lightWay's getters, so lightWay must be non-null.
     */
    public SMsgAVIoctrlGetNightLightOnOffResp(String deviceId, SMsgAVIoctrlGetNightLightOnOffResp user, SMsgAVIoctrlGetLightWayStatusResp lightWay) {
        this.id = lightWay.getId();
        this.result = lightWay.getResult();
        this.on_off = lightWay.getNightLight();
        this.deviceId = deviceId;
    }

    /**
     * Same mapping as the status-based constructor, taking the night-light value from the config
     * response instead.
     */
    public SMsgAVIoctrlGetNightLightOnOffResp(String deviceId, SMsgAVIoctrlGetNightLightOnOffResp user, SMsgAVIoctrlGetLightWayConfigResp lightWay) {
        this.id = lightWay.getId();
        this.result = lightWay.getResult();
        this.on_off = lightWay.getNightLight();
        this.deviceId = deviceId;
    }
}
