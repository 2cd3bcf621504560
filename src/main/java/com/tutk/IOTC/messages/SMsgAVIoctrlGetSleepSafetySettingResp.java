/*
 * Holds the sleep-safety settings reply, built one of two ways. It is either decoded from six
 * 4-byte ints of a raw reply, or assembled from a light-way config reply. In the second case the
 * config sets id, result and the alert mode, while sensitivity and presence alert carry over from
 * an earlier instance. deviceId is set only by that second constructor and is never read from the
 * bytes. clone returns a shallow field copy, or null if super.clone throws.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetSleepSafetySettingResp implements Serializable, Cloneable {
    private static final int SIZEOF_INT = 4;

    public int id;
    public int result;
    public int safety_alert;
    public int cover_alert;
    public int safety_detection_sensitivity;
    public int baby_presence_alert;

    public String deviceId;

    /**
     * data must hold at least getSize() = 24 bytes, or System.arraycopy throws. The six fields sit
     * in order at offsets 0, 4, 8, 12, 16 and 20.
     */
    public SMsgAVIoctrlGetSleepSafetySettingResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] safety_alert_raw = new byte[SIZEOF_INT];
        byte[] cover_alert_raw = new byte[SIZEOF_INT];
        byte[] safety_detection_sensitivity_raw = new byte[SIZEOF_INT];
        byte[] baby_presence_alert_raw = new byte[SIZEOF_INT];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, safety_alert_raw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, cover_alert_raw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, safety_detection_sensitivity_raw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, baby_presence_alert_raw, 0, SIZEOF_INT);

        // Each slice is decoded only after all six are copied, each through
        // BytesUtil.byteArrayToLeInt.
        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        this.safety_alert = BytesUtil.byteArrayToLeInt(safety_alert_raw);
        this.cover_alert = BytesUtil.byteArrayToLeInt(cover_alert_raw);
        this.safety_detection_sensitivity = BytesUtil.byteArrayToLeInt(safety_detection_sensitivity_raw);
        this.baby_presence_alert = BytesUtil.byteArrayToLeInt(baby_presence_alert_raw);
    }

    @Override
    public SMsgAVIoctrlGetSleepSafetySettingResp clone(){
        SMsgAVIoctrlGetSleepSafetySettingResp o = null;
        try {
            o = (SMsgAVIoctrlGetSleepSafetySettingResp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * lightWayConfig supplies id, result and the alert mode, and must be non-null. previous may be null, which
     * leaves sensitivity and presence alert at 0.
     */
    public SMsgAVIoctrlGetSleepSafetySettingResp(String deviceId, SMsgAVIoctrlGetSleepSafetySettingResp previous, SMsgAVIoctrlGetLightWayConfigResp lightWayConfig) {
        this.id = lightWayConfig.getId();
        this.result = lightWayConfig.getResult();

        int sleepSafetyMode = lightWayConfig.getSleepSafetyMode();
        // Maps the single mode onto two flags, with at most one of them set. Mode 1 gives
        // safety_alert=1 and cover_alert=0, mode 2 gives the reverse, and any other value,
        // negatives included, clears both.
        switch (sleepSafetyMode){
            case 1:
                this.safety_alert = 1;
                this.cover_alert = 0;
                break;
            case 2:
                this.safety_alert = 0;
                this.cover_alert = 1;
                break;
            default: // 0:關閉吵醒及覆蓋功能
                this.safety_alert = 0;
                this.cover_alert = 0;
                break;
        }

        this.deviceId = deviceId;

        // Zeroed first so a null previous yields 0 for both; when previous is present its values
        // replace them.
        this.safety_detection_sensitivity = 0;
        this.baby_presence_alert = 0;
        if(previous != null){
            this.safety_detection_sensitivity = previous.safety_detection_sensitivity;
            this.baby_presence_alert = previous.baby_presence_alert;
        }
    }

    /**
     * Six ints of four bytes, 24 in all, which is the span the byte-array constructor reads.
     */
    public static int getSize() {
        return SIZEOF_INT * 6;
    }

    @Override
    public String toString() {
        return "SafetyAlert enable: "+ safety_alert + "\n" +
                "safety_alert_interval: "+ cover_alert + "\n" +
                "safety_detection_sensitivity: "+ safety_detection_sensitivity + "\n" +
                "baby_presence_alert: "+ baby_presence_alert;
    }
}
