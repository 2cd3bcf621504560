/*
 * Holds cry-detection settings, either decoded from a 44-byte little-endian response or merged
 * from a light-way config and an earlier response. cry_alert is a bit field: bit 0 is the alert
 * and bit 1 the AI flag. The getters and setters test and change one bit each without touching the
 * other.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetCryDetectResp implements Serializable {
    public int id;
    public int result;
    public int audio_filter_enable = 0;
    public int audio_filter_bypass_energy_level = 0;
    public double cry_criteria_hit_percentage = 0.0d;
    public double cry_criteria_dnn_confidence = 0.0d;
    public int cry_alert = 0;
    public int cry_alert_sensitivity = 0;
    public int model_version = 0;
    public String deviceId = null;

    public SMsgAVIoctrlGetCryDetectResp(byte[] data) {
        byte[] byteId = new byte[4];
        byte[] byteResult = new byte[4];
        byte[] byteAudio_filter_enable = new byte[4];
        byte[] byteAudio_filter_bypass_energy_level = new byte[4];
        byte[] byteCry_criteria_hit_percentage = new byte[8];
        byte[] byteCry_criteria_dnn_confidence = new byte[8];
        byte[] byteCry_alert = new byte[4];
        byte[] byteCry_alert_sensitivity = new byte[4];
        byte[] byteModel_version = new byte[4];
        System.arraycopy(data, 0, byteId, 0, 4);
        System.arraycopy(data, 0 + 4, byteResult, 0, 4);
        System.arraycopy(data, 4 + 4, byteAudio_filter_enable, 0, 4);
        System.arraycopy(data, 4 + 4 + 4, byteAudio_filter_bypass_energy_level, 0, 4);
        // The two doubles take 8 bytes each, so the fields after them shift. hit_percentage sits
        // at 16, dnn_confidence at 24, cry_alert at 32, sensitivity at 36 and model_version at 40.
        System.arraycopy(data, 4 + 4 + 4 + 4, byteCry_criteria_hit_percentage, 0, 8);
        System.arraycopy(data, 4 + 4 + 4 + 4 + 8, byteCry_criteria_dnn_confidence, 0, 8);
        System.arraycopy(data, 4 + 4 + 4 + 4 + 8 + 8, byteCry_alert, 0, 4);
        System.arraycopy(data, 4 + 4 + 4 + 4 + 8 + 8 + 4, byteCry_alert_sensitivity, 0, 4);
        System.arraycopy(data, 4 + 4 + 4 + 4 + 8 + 8 + 4 + 4, byteModel_version, 0, 4);
        this.id = BytesUtil.byteArrayToLeInt(byteId);
        this.result = BytesUtil.byteArrayToLeInt(byteResult);
        this.audio_filter_enable = BytesUtil.byteArrayToLeInt(byteAudio_filter_enable);
        this.audio_filter_bypass_energy_level = BytesUtil.byteArrayToLeInt(byteAudio_filter_bypass_energy_level);
        this.cry_criteria_hit_percentage = BytesUtil.byteArrayToLeDouble(byteCry_criteria_hit_percentage);
        this.cry_criteria_dnn_confidence = BytesUtil.byteArrayToLeDouble(byteCry_criteria_dnn_confidence);
        this.cry_alert = BytesUtil.byteArrayToLeInt(byteCry_alert);
        this.cry_alert_sensitivity = BytesUtil.byteArrayToLeInt(byteCry_alert_sensitivity);
        this.model_version = BytesUtil.byteArrayToLeInt(byteModel_version);
    }

    /**
     * id, result, cry_alert and sensitivity always come from lightResp. The audio-filter, DNN and
     * model-version fields are copied from response only when it is non-null; otherwise they keep
     * their zero defaults.
     */
    public SMsgAVIoctrlGetCryDetectResp(String deviceId, SMsgAVIoctrlGetCryDetectResp response, SMsgAVIoctrlGetLightWayConfigResp lightResp) {
        this.id = lightResp.getId();
        this.result = lightResp.getResult();
        this.cry_alert = lightResp.getCryAlertMode();
        this.cry_alert_sensitivity = lightResp.getCryAlertSensitivity();
        this.deviceId = deviceId;
        if (response != null) {
            this.audio_filter_enable = response.audio_filter_enable;
            this.audio_filter_bypass_energy_level = response.audio_filter_bypass_energy_level;
            this.cry_criteria_hit_percentage = response.cry_criteria_hit_percentage;
            this.cry_criteria_dnn_confidence = response.cry_criteria_dnn_confidence;
            this.model_version = response.model_version;
        }
    }

    /**
     * 44 is seven 4-byte ints (28 bytes) plus two 8-byte doubles (16 bytes).
     */
    public static int getSize() {
        return 44;
    }

    public boolean isCryAlertEnabled() {
        return (this.cry_alert & 1) != 0;
    }

    public boolean isCryAIEnabled() {
        return (this.cry_alert & 2) != 0;
    }

    /**
     * -2 is every bit but bit 0, so clearing keeps the AI bit. For example, cry_alert 3 becomes 3
     * & -2 = 2.
     */
    public void setCryAlertEnable(boolean enable) {
        if (enable) {
            this.cry_alert |= 1;
        } else {
            this.cry_alert &= -2;
        }
    }

    /**
     * -3 is every bit but bit 1. For example, cry_alert 3 becomes 3 & -3 = 1, which leaves the
     * alert bit set.
     */
    public void setCryAIEnabled(boolean enable) {
        if (enable) {
            this.cry_alert |= 2;
        } else {
            this.cry_alert &= -3;
        }
    }

    /**
     * audio_filter_enable is printed under the label "enable". result, model_version and deviceId
     * are not included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CryDetectResp id: ");
        sb.append(this.id);
        sb.append("\n");
        sb.append("enable: ");
        sb.append(this.audio_filter_enable);
        sb.append("\n");
        sb.append("bypass_energy_level: ");
        sb.append(this.audio_filter_bypass_energy_level);
        sb.append("\n");
        sb.append("hit_percentage: ");
        sb.append(this.cry_criteria_hit_percentage);
        sb.append("\n");
        sb.append("dnn_confidence: ");
        sb.append(this.cry_criteria_dnn_confidence);
        sb.append("\n");
        sb.append("cry_alert: ");
        sb.append(this.cry_alert);
        sb.append("\n");
        sb.append("cry_alert_sensitivity: ");
        sb.append(this.cry_alert_sensitivity);
        return sb.toString();
    }
}
