/*
 * Builds a 40-byte cry-detection settings request from public fields. The values come either from
 * the defaults of the no-argument constructor or from the caller. toBytes() converts each value
 * with BytesUtil and writes them in a fixed order that differs from the field order: three ints,
 * the reserved bytes, two doubles, then two more ints.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlSetCryDetectReq implements Serializable {
    public int id;
    public int audio_filter_enable;
    public int audio_filter_bypass_energy_level;
    public double cry_criteria_hit_percentage;
    public double  cry_criteria_dnn_confidence;
    public int cry_alert;
    public int cry_alert_sensitivity;
    public byte[] reserved = new byte[4];

    /**
     * Leaves id, cry_alert and cry_alert_sensitivity at 0 and reserved all zero; only the filter
     * and criteria values get non-zero defaults.
     */
    public SMsgAVIoctrlSetCryDetectReq() {
        audio_filter_enable = 1;
        audio_filter_bypass_energy_level = 50;
        cry_criteria_hit_percentage = 0.85;
        cry_criteria_dnn_confidence = 0.8;
    }

    /**
     * The float thresholds are widened to double when stored, so 0.85f is kept as its float
     * approximation (about 0.8500000238), not as the double 0.85 the other constructor uses.
     */
    public SMsgAVIoctrlSetCryDetectReq(int audio_filter_enable, int audio_filter_bypass_energy_level,
                                       float cry_criteria_hit_percentage, float cry_criteria_dnn_confidence,
                                       int cry_alert, int cry_alert_sensitivity) {
        this.audio_filter_enable = audio_filter_enable;
        this.audio_filter_bypass_energy_level = audio_filter_bypass_energy_level;
        this.cry_criteria_hit_percentage = cry_criteria_hit_percentage;
        this.cry_criteria_dnn_confidence = cry_criteria_dnn_confidence;
        this.cry_alert = cry_alert;
        this.cry_alert_sensitivity = cry_alert_sensitivity;
    }

    /**
     * Four ints and the reserved block take 16 bytes, the two doubles take 16 and the last two
     * ints take 8, for 40 in total.
     */
    public static int getSize() {
        return 4 + 4 + 4 + 4 + 8 + 8 + 4 + 4;
    }

    public byte[] toBytes() {
        byte[] _id = BytesUtil.leIntToByteArray(id);
        byte[] _audio_filter_enable = BytesUtil.leIntToByteArray(audio_filter_enable);
        byte[] _audio_filter_bypass_energy_level = BytesUtil.leIntToByteArray(audio_filter_bypass_energy_level);
        byte[] _cry_criteria_hit_percentage = BytesUtil.leDoubleToByteArray(cry_criteria_hit_percentage);
        byte[] _cry_criteria_dnn_confidence = BytesUtil.leDoubleToByteArray(cry_criteria_dnn_confidence);
        byte[] _cry_alert = BytesUtil.leIntToByteArray(cry_alert);
        byte[] _cry_alert_sensitivity = BytesUtil.leIntToByteArray(cry_alert_sensitivity);

        byte[] info = new byte[getSize()];
        int offset = 0;
        System.arraycopy(_id, 0, info, offset, 4);
        offset += 4;
        System.arraycopy(_audio_filter_enable, 0, info, offset, 4);
        offset += 4;
        System.arraycopy(_audio_filter_bypass_energy_level, 0, info, offset, 4);
        offset += 4;
        // reserved is written after the third int, at offset 12, so the first double starts at
        // offset 16 and the second at offset 24.
        System.arraycopy(reserved, 0, info, offset, 4);
        offset += 4;
        System.arraycopy(_cry_criteria_hit_percentage, 0, info, offset, 8);
        offset += 8;
        System.arraycopy(_cry_criteria_dnn_confidence, 0, info, offset, 8);
        offset += 8;
        System.arraycopy(_cry_alert, 0, info, offset, 4);
        offset += 4;
        System.arraycopy(_cry_alert_sensitivity, 0, info, offset, 4);

        return info;
    }
}
