/*
 * Serialises a 100-byte hardware-control request from public fields. The layout is twelve 4-byte
 * values (ten ints plus the floats temperature and humidity), a 12-byte firmware version, a
 * 16-byte SSID, two more ints and 16 reserved bytes. toBytes() converts each number with
 * BytesUtil, then copies the pieces in order while an offset counter advances by each piece's
 * width.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

public class SMsgAVIoctrlSetHWControlReq {
    /**
     * 128/8 and 96/8 evaluate to 16 and 12, the byte lengths of the ssid and fw_version slots.
     */
    public static final int P2P_MAX_WIFI_SSID_LEN = 128/8;
    public static final int P2P_MAX_FW_VERSION_LEN = 96/8;

    public int id;
    public int result;
    public int mic_level;
    public int speaker_level;
    public int night_vision_control;
    public int video_v_flip_control;
    public int status_light_on_off;
    public int night_light_on_off;
    public int camera_angle;
    public int stand_type;
    public float temperature;
    public float humidity;
	public byte[] fw_version = new byte[P2P_MAX_FW_VERSION_LEN];
    public byte[] ssid = new byte[P2P_MAX_WIFI_SSID_LEN];
    public int wifi_quality;
    public int wifi_maxbitrate;
    public byte[] reserved = new byte[16];

    /**
     * The twelve 4-byte values make 48 bytes. Adding 12 for the firmware version, 16 for the SSID,
     * 8 for the last two ints and 16 reserved gives 100.
     */
    public static int getSize(){
        return 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 +
               4 + 4 + P2P_MAX_FW_VERSION_LEN + P2P_MAX_WIFI_SSID_LEN + 4 + 4 + 16;
    }

    public byte[] toBytes(){
        byte[] _id = BytesUtil.leIntToByteArray(id);
        byte[] _result = BytesUtil.leIntToByteArray(result);
        byte[] _mic_level = BytesUtil.leIntToByteArray(mic_level);
        byte[] _speaker_level = BytesUtil.leIntToByteArray(speaker_level);
        byte[] _night_vision_control = BytesUtil.leIntToByteArray(night_vision_control);
        byte[] _video_v_flip_control = BytesUtil.leIntToByteArray(video_v_flip_control);
        byte[] _status_light = BytesUtil.leIntToByteArray(status_light_on_off);
        byte[] _night_light = BytesUtil.leIntToByteArray(night_light_on_off);
        byte[] _camera_angle = BytesUtil.leIntToByteArray(camera_angle);
        byte[] _stand_type = BytesUtil.leIntToByteArray(stand_type);
        byte[] _temperature = BytesUtil.leFloatToByteArray(temperature);
        byte[] _humidity = BytesUtil.leFloatToByteArray(humidity);
        byte[] _wifi_quality = BytesUtil.leIntToByteArray(wifi_quality);
        byte[] _wifi_maxbitrate = BytesUtil.leIntToByteArray(wifi_maxbitrate);


        byte[] info = new byte[getSize()];

        int offset = 0;
        System.arraycopy(_id, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_result, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_mic_level, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_speaker_level, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_night_vision_control, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_video_v_flip_control, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_status_light, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_night_light, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_camera_angle, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_stand_type, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_temperature, 0, info, offset, 4);

        offset += 4;
        System.arraycopy(_humidity, 0, info, offset, 4);

        offset += 4;
		// pad a short array with zeros to the fixed field length
		if (fw_version.length < P2P_MAX_FW_VERSION_LEN) {
			// The padded copy replaces the fw_version field itself, so the object keeps a 12-byte
			// array after this call. For example, a 5-byte version becomes those 5 bytes followed
			// by 7 zeros.
			byte[] new_fw_version = new byte[P2P_MAX_FW_VERSION_LEN];
			System.arraycopy(fw_version, 0, new_fw_version, 0, fw_version.length);
			fw_version = new byte[P2P_MAX_FW_VERSION_LEN];
			System.arraycopy(new_fw_version, 0, fw_version, 0, fw_version.length);
		}

		// fw_version fills offsets 48 to 59; if the array is longer than 12 bytes, only its first
		// 12 are copied.
		System.arraycopy(fw_version, 0, info, offset,  P2P_MAX_FW_VERSION_LEN);
		
		offset += P2P_MAX_FW_VERSION_LEN;
		// ssid is fitted the same way: a shorter array becomes a 16-byte zero-padded one, and a
		// longer one is cut to 16 bytes by the copy below, landing at offsets 60 to 75.
		if (ssid.length < P2P_MAX_WIFI_SSID_LEN) {
			byte[] new_ssid = new byte[P2P_MAX_WIFI_SSID_LEN];
			System.arraycopy(ssid, 0, new_ssid, 0, ssid.length);
			ssid = new byte[P2P_MAX_WIFI_SSID_LEN];
			System.arraycopy(new_ssid, 0, ssid, 0, ssid.length);
		}

		System.arraycopy(ssid, 0, info, offset,  P2P_MAX_WIFI_SSID_LEN);

		offset += P2P_MAX_WIFI_SSID_LEN;
        System.arraycopy(_wifi_quality, 0, info, offset,  4);

        offset += 4;
        System.arraycopy(_wifi_maxbitrate, 0, info, offset,  4);

        offset += 4;
        // reserved fills offsets 84 to 99 and must hold at least 16 bytes, because it is copied
        // without padding.
        System.arraycopy(reserved, 0, info, offset,  16);


        return info;
    }

}
