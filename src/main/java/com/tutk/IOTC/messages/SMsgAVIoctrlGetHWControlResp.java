/*
 * Carries the camera's hardware state: audio levels, light and image switches, stand and angle,
 * temperature and humidity, firmware and Wi-Fi details, and three trailing ints. An instance is
 * built either by decoding a 96-byte little-endian record in the slot order of its constructor, or
 * by merging a light-way status response with an earlier instance of this class. The record's
 * first 84 bytes hold the slots through result, and dongle, mat_ctrl and lullaby_list_update
 * follow, which is why getSize starts from 84. There is no encoder here; toString renders the
 * values.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetHWControlResp implements Serializable {

    public int          id;
    public int          mic_level;                              // Mic level
    public int          speaker_level;                          // Speaker level
    public int          night_vision_control;                   // Night vision control
    public int          video_v_flip_control;                   // Image V-Flip control
    public int          status_light_on_off;                    // Status light on/off
    public int          night_light_on_off;                     // Night light on/off
    public int          camera_angle;                           // Camera angle
    public int          stand_type;                             // Stand type
    public float        temperature;
    public float        humidity;
    public String       fw_version;                             // FW version
    /**
     * Fixed width of the firmware-version slot; the slot always takes 12 bytes whatever the string
     * length.
     */
    public static final int P2P_MAX_FW_VERSION_LEN = 12;
    public String       ssid;
    /**
     * Fixed width of the SSID slot, which is read as 16 bytes.
     */
    public static final int P2P_MAX_WIFI_SSID_LEN = 16;
    public int          wifi_quality;
    public int          wifi_maxbitrate;
    public int          result;
    /**
     * Zero length, so it occupies no bytes in the layout and the byte constructor never fills it.
     */
    public byte         reserved[] = new byte[0];               // Reserved
    /**
     * Not part of the byte layout; set only by the constructors that take a device id.
     */
    public String deviceId;
    /**
     * dongle, mat_ctrl and lullaby_list_update sit after result in the byte layout, at offsets 84,
     * 88 and 92.
     */
    public int dongle;
    public int mat_ctrl;
    public int lullaby_list_update;

    /**
     * Decodes first, then attaches the device id, which the byte layout does not carry.
     */
    public SMsgAVIoctrlGetHWControlResp(String deviceId, byte[] bytes) {
        this(bytes);
        this.deviceId       = deviceId;
    }

    /**
     * Each slot is copied at a running offset. The input needs at least getSize() bytes, 96, or
     * System.arraycopy throws, and bytes past that are ignored.
     */
    public SMsgAVIoctrlGetHWControlResp(byte[] bytes) {
        byte[] byteID                   = new byte[4];
        byte[] byteMicLevel             = new byte[4];
        byte[] byteSpeakerLevel         = new byte[4];
        byte[] byteNightVisionControl   = new byte[4];
        byte[] byteVideoVFlipControl    = new byte[4];
        byte[] byteStatusLight          = new byte[4];
        byte[] byteNightLight           = new byte[4];
        byte[] byteCameraAngle          = new byte[4];
        byte[] byteStandType            = new byte[4];
        byte[] byteTemperature          = new byte[4];
        byte[] byteHumidity             = new byte[4];
        byte[] byteFwVersion            = new byte[P2P_MAX_FW_VERSION_LEN];
        byte[] byteSSID                 = new byte[P2P_MAX_WIFI_SSID_LEN];
        byte[] byteWifiQuality          = new byte[4];
        byte[] byteWifiMaxBitrate       = new byte[4];
        byte[] byteResult               = new byte[4];
        byte[] byteDongle               = new byte[4];
        byte[] byteMatCtrl              = new byte[4];
        byte[] byteLullabyListUpdate    = new byte[4];

        int position = 0;
        // Example: id occupies offsets 0 to 3 and mic_level 4 to 7, continuing in steps of 4 up to
        // humidity at 40.
        System.arraycopy(bytes, position, byteID, 0, byteID.length);
        position += byteID.length;
        System.arraycopy(bytes, position, byteMicLevel, 0, byteMicLevel.length);
        position += byteMicLevel.length;
        System.arraycopy(bytes, position, byteSpeakerLevel, 0, byteSpeakerLevel.length);
        position += byteSpeakerLevel.length;
        System.arraycopy(bytes, position, byteNightVisionControl, 0, byteNightVisionControl.length);
        position += byteNightVisionControl.length;
        System.arraycopy(bytes, position, byteVideoVFlipControl, 0, byteVideoVFlipControl.length);
        position += byteVideoVFlipControl.length;
        System.arraycopy(bytes, position, byteStatusLight, 0, byteStatusLight.length);
        position += byteStatusLight.length;
        System.arraycopy(bytes, position, byteNightLight, 0, byteNightLight.length);
        position += byteNightLight.length;
        System.arraycopy(bytes, position, byteCameraAngle, 0, byteCameraAngle.length);
        position += byteCameraAngle.length;
        System.arraycopy(bytes, position, byteStandType, 0, byteStandType.length);
        position += byteStandType.length;
        // temperature and humidity are 4-byte little-endian floats, not ints, at offsets 36 and
        // 40.
        System.arraycopy(bytes, position, byteTemperature, 0, byteTemperature.length);
        position += byteTemperature.length;
        System.arraycopy(bytes, position, byteHumidity, 0, byteHumidity.length);
        position += byteHumidity.length;
        // The firmware version spans offsets 44 to 55 and the SSID 56 to 71; both are turned into
        // Strings by BytesUtil.toString.
        System.arraycopy(bytes, position, byteFwVersion, 0, byteFwVersion.length);
        position += byteFwVersion.length;
        System.arraycopy(bytes, position, byteSSID, 0, byteSSID.length);
        position += byteSSID.length;
        System.arraycopy(bytes, position, byteWifiQuality, 0, byteWifiQuality.length);
        position += byteWifiQuality.length;
        System.arraycopy(bytes, position, byteWifiMaxBitrate, 0, byteWifiMaxBitrate.length);
        position += byteWifiMaxBitrate.length;
        System.arraycopy(bytes, position, byteResult, 0, byteResult.length);
        position += byteResult.length;
        System.arraycopy(bytes, position, byteDongle, 0, byteDongle.length);
        position += byteDongle.length;
        System.arraycopy(bytes, position, byteMatCtrl, 0, byteMatCtrl.length);
        position += byteMatCtrl.length;
        // position is not advanced after this last slot because nothing is read after it.
        System.arraycopy(bytes, position, byteLullabyListUpdate, 0, byteLullabyListUpdate.length);

        this.id                         = BytesUtil.byteArrayToLeInt(byteID);
        this.mic_level                  = BytesUtil.byteArrayToLeInt(byteMicLevel);
        this.speaker_level              = BytesUtil.byteArrayToLeInt(byteSpeakerLevel);
        this.night_vision_control       = BytesUtil.byteArrayToLeInt(byteNightVisionControl);
        this.video_v_flip_control       = BytesUtil.byteArrayToLeInt(byteVideoVFlipControl);
        this.status_light_on_off        = BytesUtil.byteArrayToLeInt(byteStatusLight);
        this.night_light_on_off         = BytesUtil.byteArrayToLeInt(byteNightLight);
        this.camera_angle               = BytesUtil.byteArrayToLeInt(byteCameraAngle);
        this.stand_type                 = BytesUtil.byteArrayToLeInt(byteStandType);
        this.temperature                = BytesUtil.byteArrayToLeFloat(byteTemperature);
        this.humidity                   = BytesUtil.byteArrayToLeFloat(byteHumidity);
        this.fw_version                 = BytesUtil.toString(byteFwVersion);
        this.ssid                       = BytesUtil.toString(byteSSID);
        this.wifi_quality               = BytesUtil.byteArrayToLeInt(byteWifiQuality);
        this.wifi_maxbitrate            = BytesUtil.byteArrayToLeInt(byteWifiMaxBitrate);
        this.result                     = BytesUtil.byteArrayToLeInt(byteResult);
        this.dongle                     = BytesUtil.byteArrayToLeInt(byteDongle);
        this.mat_ctrl                   = BytesUtil.byteArrayToLeInt(byteMatCtrl);
        this.lullaby_list_update        = BytesUtil.byteArrayToLeInt(byteLullabyListUpdate);
    }

    public static int getSize() {
        // 84 covers the base slots. Nine ints and two floats make 44 bytes; adding 12 for the
        // firmware version and 16 for the SSID gives 72; adding wifi_quality, wifi_maxbitrate and
        // result gives 84. The three trailing ints bring the total to 96.
        int size = 84;
        size += 4;          // int dongle;
        size += 4;          // int mat_ctrl;
        size += 4;          // int lullaby_list_update;
        return size;
    }

    /**
     * Builds a combined view. lightWay must be non-null and supplies id, night light, temperature,
     * humidity, the three trailing ints, camera angle, stand type, firmware version and an initial
     * result. The remaining fields start at 0 or an empty SSID, and are taken from user when it is
     * non-null.
     */
    public SMsgAVIoctrlGetHWControlResp(String deviceId, SMsgAVIoctrlGetHWControlResp user, SMsgAVIoctrlGetLightWayStatusResp lightWay) {
        this.id                         = lightWay.getId();
        this.night_light_on_off         = lightWay.getNightLight();
        this.temperature                = lightWay.getTemperature();
        this.humidity                   = lightWay.getHumidity();
        this.dongle                     = lightWay.getDongle();
        this.mat_ctrl                   = lightWay.getMatCtrl();;
        this.lullaby_list_update        = lightWay.getLullabyListUpdate();
        this.result                     = lightWay.getResult();
        this.camera_angle               = lightWay.getCamera_angle();
        this.stand_type                 = lightWay.getStand_type();
        this.fw_version                 = lightWay.getFw_version();

        this.deviceId                   = deviceId;
        // default
        this.mic_level                  = 0;
        this.speaker_level              = 0;
        this.night_vision_control       = 0;
        this.video_v_flip_control       = 0;
        this.status_light_on_off        = 0;
        this.ssid                       = "";
        this.wifi_quality               = 0;
        this.wifi_maxbitrate            = 0;
        // Without user, the audio, image, status-light and Wi-Fi fields keep the defaults set
        // above.
        if(user != null){
            this.mic_level                  = user.mic_level;
            this.speaker_level              = user.speaker_level;
            this.night_vision_control       = user.night_vision_control;
            this.video_v_flip_control       = user.video_v_flip_control;
            this.status_light_on_off        = user.status_light_on_off;
            this.ssid                       = user.ssid;
            this.wifi_quality               = user.wifi_quality;
            this.wifi_maxbitrate            = user.wifi_maxbitrate;
            // When user is present its result replaces the one from lightWay, so the merged result
            // reflects the earlier full response.
            this.result                     = user.result;
        }
    }

    /**
     * Omits id and deviceId.
     */
    @Override
    public String toString() {
        return "SMsgAVIoctrlGetHWControlResp{" +
                "mic_level=" + mic_level +
                ", speaker_level=" + speaker_level +
                ", night_vision_control=" + night_vision_control +
                ", video_v_flip_control=" + video_v_flip_control +
                ", status_light_on_off=" + status_light_on_off +
                ", night_light_on_off=" + night_light_on_off +
                ", camera_angle=" + camera_angle +
                ", stand_type=" + stand_type +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", fw_version='" + fw_version + '\'' +
                ", ssid='" + ssid + '\'' +
                ", wifi_quality=" + wifi_quality +
                ", wifi_maxbitrate=" + wifi_maxbitrate +
                ", result=" + result +
                ", dongle=" + dongle +
                ", mat_ctrl=" + mat_ctrl +
                ", lullaby_list_update=" + lullaby_list_update +
                '}';
    }
}
