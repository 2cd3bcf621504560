/*
 * Holds the device's alert policy for temperature, humidity and device pull-out, each with an
 * enable flag and limits, plus an id and a result. An instance is built either by decoding a
 * 48-byte little-endian record whose slot order is set by the byte constructor, or by merging a
 * light-way config response with an earlier policy. Temperature thresholds are floats, while
 * humidity thresholds are ints.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetHWPolicyResp implements Serializable {

    public int      id;
    public int      hw_temp_alert;                  // [alert] Temperature
    public int      hw_humi_alert;                  // [alert] Humidity
    public int      hw_dev_pull_alert;              // [alert] Device pulled
    public int      hw_dev_pull_sensitivity;        // [alert][Device pulled] Sensitivity
    public int      hw_dev_pull_consecutive_count;  // [alert][Device pulled] Consecutive count
    public int      result;
    public float    hw_temp_low_threshold;          // [alert][Temperature] threshold low
    public float    hw_temp_high_threshold;         // [alert][Temperature] threshold high
    public int      hw_humi_low_threshold;          // [alert][Humidity]    threshold low
    public int      hw_humi_high_threshold;         // [alert][Humidity]    threshold high
    public byte     reserved[] = new byte[4];
    /**
     * Not part of the byte layout; set only by the merging constructor.
     */
    public String deviceId;

    /**
     * Reads twelve 4-byte slots at running offsets, so the input needs at least 48 bytes or
     * System.arraycopy throws. result comes second, right after id, and bytes past 48 are ignored.
     */
    public SMsgAVIoctrlGetHWPolicyResp(byte[] data) {
        byte[] byteID               = new byte[4];
        byte[] byteResult           = new byte[4];
        byte[] byteTempAlert        = new byte[4];
        byte[] byteTempLow          = new byte[4];
        byte[] byteTempHigh         = new byte[4];
        byte[] byteHumiAlert        = new byte[4];
        byte[] byteHumiLow          = new byte[4];
        byte[] byteHumiHigh         = new byte[4];
        byte[] byteDevPullAlert     = new byte[4];
        byte[] byteDevPullCount     = new byte[4];
        byte[] byteDevPullSense     = new byte[4];

        int position = 0;
        System.arraycopy(data, position, byteID, 0, byteID.length);
        position += byteID.length;
        System.arraycopy(data, position, byteResult, 0, byteResult.length);
        position += byteResult.length;
        System.arraycopy(data, position, byteTempAlert, 0, byteTempAlert.length);
        position += byteTempAlert.length;
        // Both temperature thresholds, at offsets 12 and 16, are decoded as little-endian floats;
        // the humidity thresholds at 24 and 28 stay ints.
        System.arraycopy(data, position, byteTempLow, 0, byteTempLow.length);
        position += byteTempLow.length;
        System.arraycopy(data, position, byteTempHigh, 0, byteTempHigh.length);
        position += byteTempHigh.length;
        System.arraycopy(data, position, byteHumiAlert, 0, byteHumiAlert.length);
        position += byteHumiAlert.length;
        System.arraycopy(data, position, byteHumiLow, 0, byteHumiLow.length);
        position += byteHumiLow.length;
        System.arraycopy(data, position, byteHumiHigh, 0, byteHumiHigh.length);
        position += byteHumiHigh.length;
        System.arraycopy(data, position, byteDevPullAlert, 0, byteDevPullAlert.length);
        position += byteDevPullAlert.length;
        // Sensitivity at offset 36 is read before the consecutive count at 40, whatever order the
        // buffers were declared in.
        System.arraycopy(data, position, byteDevPullSense, 0, byteDevPullSense.length);
        position += byteDevPullSense.length;
        System.arraycopy(data, position, byteDevPullCount, 0, byteDevPullCount.length);
        position += byteDevPullCount.length;
        // The last 4 bytes land in reserved, at offsets 44 to 47.
        System.arraycopy(data, position, reserved, 0, reserved.length);

        this.id                         = BytesUtil.byteArrayToLeInt(byteID);
        this.result                     = BytesUtil.byteArrayToLeInt(byteResult);

        this.hw_temp_alert              = BytesUtil.byteArrayToLeInt(byteTempAlert);
        this.hw_temp_low_threshold      = BytesUtil.byteArrayToLeFloat(byteTempLow);
        this.hw_temp_high_threshold     = BytesUtil.byteArrayToLeFloat(byteTempHigh);
        this.hw_humi_alert              = BytesUtil.byteArrayToLeInt(byteHumiAlert);
        this.hw_humi_low_threshold      = BytesUtil.byteArrayToLeInt(byteHumiLow);
        this.hw_humi_high_threshold     = BytesUtil.byteArrayToLeInt(byteHumiHigh);
        this.hw_dev_pull_alert          = BytesUtil.byteArrayToLeInt(byteDevPullAlert);
        this.hw_dev_pull_sensitivity    = BytesUtil.byteArrayToLeInt(byteDevPullSense);
        this.hw_dev_pull_consecutive_count = BytesUtil.byteArrayToLeInt(byteDevPullCount);
    }

    /**
     * Twelve slots of 4 bytes give 48; the listed order matches the byte constructor's.
     */
    public static int getSize() {
        int size = 0;
        size += 4;      // id
        size += 4;      // result
        size += 4;      // hw_temp_alert
        size += 4;      // hw_temp_low_threshold
        size += 4;      // hw_temp_high_threshold
        size += 4;      // hw_humi_alert
        size += 4;      // hw_humi_low_threshold
        size += 4;      // hw_humi_high_threshold

        size += 4;      // hw_dev_pull_alert
        size += 4;      // hw_dev_pull_sensitivity
        size += 4;      // hw_dev_pull_consecutive_count
        size += 4;      // reserved
        return size;
    }

    /**
     * lightWay must be non-null and supplies id, result and all four thresholds. The two alert
     * flags and the three pull-out fields start at 0 and are taken from policy when it is
     * non-null. policy never overrides the thresholds or the result.
     */
    public SMsgAVIoctrlGetHWPolicyResp(String deviceId, SMsgAVIoctrlGetHWPolicyResp policy, SMsgAVIoctrlGetLightWayConfigResp lightWay) {
        this.id                           = lightWay.getId();
        this.result                       = lightWay.getResult();
        this.hw_temp_alert                = 0;
        this.hw_temp_low_threshold        = lightWay.getTempLowBound();
        this.hw_temp_high_threshold       = lightWay.getTempHighBound();
        this.hw_humi_alert                = 0;
        // The cast to int truncates any fraction in the humidity bounds toward zero, so 45.9
        // becomes 45.
        this.hw_humi_low_threshold        = (int) lightWay.getHumiLowBound();
        this.hw_humi_high_threshold       = (int) lightWay.getHumiHighBound();
        // default
        this.hw_dev_pull_alert            = 0;
        this.hw_dev_pull_sensitivity      = 0;
        this.hw_dev_pull_consecutive_count = 0;

        this.deviceId                   = deviceId;
        // Without policy, every alert and pull-out setting stays at 0.
        if(policy != null){
            this.hw_temp_alert                = policy.hw_temp_alert;
            this.hw_humi_alert                = policy.hw_humi_alert;
            this.hw_dev_pull_alert            = policy.hw_dev_pull_alert;
            this.hw_dev_pull_sensitivity      = policy.hw_dev_pull_sensitivity;
            this.hw_dev_pull_consecutive_count= policy.hw_dev_pull_consecutive_count;
        }
    }
}
