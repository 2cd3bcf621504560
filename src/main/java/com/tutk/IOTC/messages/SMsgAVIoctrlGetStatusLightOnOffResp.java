/*
 * Holds the status-light reply, either decoded from 16 raw bytes or built from a light-way config
 * reply. on_off is the third int of the raw layout. deviceId is set only by the config-based
 * constructor.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetStatusLightOnOffResp implements Serializable {
    private static final int SIZEOF_INT = 4;

    public int id;
    public int result;
    public int on_off;
    public byte[] reserved = new byte[SIZEOF_INT];
    public String deviceId;

    /**
     * Reads id at offset 0, result at 4 and on_off at 8, then copies bytes 12 to 15 into reserved.
     * data shorter than 16 bytes makes System.arraycopy throw.
     */
    public SMsgAVIoctrlGetStatusLightOnOffResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] statusRaw = new byte[SIZEOF_INT];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, statusRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, reserved, 0, SIZEOF_INT);

        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        this.on_off = BytesUtil.byteArrayToLeInt(statusRaw);

    }

    /**
     * Every value comes from lightWayConfig, which must be non-null. reserved keeps its zeroed initializer.
     */
    public SMsgAVIoctrlGetStatusLightOnOffResp(String deviceId, SMsgAVIoctrlGetStatusLightOnOffResp previous, SMsgAVIoctrlGetLightWayConfigResp lightWayConfig) {
        this.id = lightWayConfig.getId();
        this.result = lightWayConfig.getResult();
        this.on_off = lightWayConfig.getStatusLight();
        this.deviceId = deviceId;
    }

    /**
     * Four 4-byte slots, with the reserved block counted as one.
     */
    public static int getSize(){
        return SIZEOF_INT * 4;
    }

}
