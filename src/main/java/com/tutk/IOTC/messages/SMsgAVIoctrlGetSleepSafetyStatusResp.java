/*
 * Holds the sleep-safety status reply, either decoded from a 24-byte raw reply or built from a
 * light-way config reply. In the second case the config supplies the status, while remaining time
 * and duration carry over from an earlier instance. deviceId is filled only by that second
 * constructor.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetSleepSafetyStatusResp implements Serializable {
    private static final int SIZEOF_INT = 4;

    public int id;
    public int result;
    public int status;
    public int remaining_time;
    public int duration;
    public byte[] reserved = new byte[SIZEOF_INT];

    public String deviceId;


    /**
     * Reads id, result, status, remaining_time and duration at offsets 0, 4, 8, 12 and 16, then
     * copies bytes 20 to 23 into reserved. data must hold at least 24 bytes, or System.arraycopy
     * throws.
     */
    public SMsgAVIoctrlGetSleepSafetyStatusResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] statusRaw = new byte[SIZEOF_INT];
        byte[] remaining_timeRaw = new byte[SIZEOF_INT];
        byte[] durationRaw = new byte[SIZEOF_INT];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, statusRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, remaining_timeRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, durationRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        // reserved is kept as raw bytes and never decoded to an int.
        System.arraycopy(data, offset, reserved, 0, SIZEOF_INT);

        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        this.status = BytesUtil.byteArrayToLeInt(statusRaw);
        this.remaining_time = BytesUtil.byteArrayToLeInt(remaining_timeRaw);
        this.duration = BytesUtil.byteArrayToLeInt(durationRaw);
    }

    /**
     * Status comes from lightWayConfig, which must be non-null. The timing fields come only from previous and are
     * 0 when previous is null. reserved keeps its zeroed initializer.
     */
    public SMsgAVIoctrlGetSleepSafetyStatusResp(String deviceId, SMsgAVIoctrlGetSleepSafetyStatusResp previous, SMsgAVIoctrlGetLightWayConfigResp lightWayConfig) {
        this.id = lightWayConfig.getId();
        this.result = lightWayConfig.getResult();
        this.status = lightWayConfig.getSleepSafetyStatus();
        this.remaining_time = 0;
        this.duration = 0;
        this.deviceId = deviceId;
        if(previous != null){
            this.remaining_time = previous.remaining_time;
            this.duration = previous.duration;
        }
    }

    /**
     * Six 4-byte slots: five ints plus the 4-byte reserved block.
     */
    public static int getSize(){
        return SIZEOF_INT * 6;
    }

    @Override
    public String toString() {
        return "SafetyAlert status: "+ status + "\n" +
                "remaining_time: "+ remaining_time + "\n" +
                "duration: "+ duration;
    }

}
