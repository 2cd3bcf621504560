package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

/**
 * Parses the feature support reply into separate Int fields and splits three of them into 0/1
 * flags. The no-argument constructor sets result to -1 and every other field to 0. The ByteArray
 * constructor runs it first, then reads eleven consecutive integers from buf and overwrites the
 * fields. In light_control_bmap, support_light_style_color and support_light_style_brightness, bit
 * 0 sets the matching status-light flag and bit 1 sets the matching night-light flag. toString
 * prints the raw and derived values together.
 */
@Suppress("PropertyName")
class SMsgFeatureSupportResp() : Serializable {
    var id: Int = 0
    /**
     * -1 remains only when the no-argument constructor is used on its own. The ByteArray
     * constructor always replaces it with the decoded value.
     */
    var result: Int = -1
    var support_smart_temp_snooze: Int
    var support_stream_control: Int
    var support_detect_zone_v2: Int

    /**
     * Allocated in init rather than at the declaration. The ByteArray constructor does not read it
     * from buf, so it holds 944 zero bytes with either constructor.
     */
    @Suppress("JoinDeclarationAndAssignment")
    var reserved: ByteArray

    var light_control_bmap: Int
    var support_light_style_color: Int
    var support_light_style_brightness: Int

    var support_safety_roi_measurement: Int
    var support_lullaby_start_inlocal: Int
    var support_sound_alert_ai_detection: Int

    /**
     * None of these six fields is read from buf. They are derived from the three mask fields
     * above, and they stay 0 when only the no-argument constructor runs.
     */
    var support_status_light: Int
    var support_night_light: Int
    var support_status_light_color: Int
    var support_night_light_color: Int
    var support_status_light_brightness: Int
    var support_night_light_brightness: Int

    /**
     * Runs as part of the primary constructor, so it has finished before the body of
     * constructor(buf) starts. Those assignments therefore overwrite these defaults.
     */
    init {
        this.reserved = ByteArray(reserved_size)
        this.support_smart_temp_snooze = 0
        this.support_stream_control = 0
        this.support_detect_zone_v2 = 0

        this.light_control_bmap = 0
        this.support_light_style_color = 0
        this.support_light_style_brightness = 0

        this.support_safety_roi_measurement = 0
        this.support_lullaby_start_inlocal = 0
        this.support_sound_alert_ai_detection = 0

        this.support_status_light = 0
        this.support_night_light = 0
        this.support_status_light_color = 0
        this.support_night_light_color = 0
        this.support_status_light_brightness = 0
        this.support_night_light_brightness = 0
    }

    /**
     * Reads eleven 4-byte integers at offsets 0, 4, …, 40 and ignores everything from byte 44 on.
     * So 44 bytes of buf are enough, although getSize reports 988. A null or shorter buf makes
     * System.arraycopy throw.
     */
    constructor(buf: ByteArray?) : this() {
        val id_buf = ByteArray(4)
        val result_buf = ByteArray(4)

        val smart_temp_snooze_byte = ByteArray(4)
        val stream_control_byte = ByteArray(4)
        val detect_zone_v2_byte = ByteArray(4)

        val light_control_bmap_byte = ByteArray(4)
        val light_style_color_byte = ByteArray(4)
        val light_style_bright_byte = ByteArray(4)

        val safety_roi_measurement_byte = ByteArray(4)
        val lullaby_start_inlocal_byte = ByteArray(4)
        val sound_alert_ai_detection_byte = ByteArray(4)

        // bytePos advances by Integer.BYTES before every copy after the first, so the order of
        // these blocks defines the layout. Moving a block would hand one field's bytes to another.
        var bytePos = 0
        System.arraycopy(buf, bytePos, id_buf, 0, id_buf.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, result_buf, 0, result_buf.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, smart_temp_snooze_byte, 0, smart_temp_snooze_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, stream_control_byte, 0, stream_control_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, detect_zone_v2_byte, 0, detect_zone_v2_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, light_control_bmap_byte, 0, light_control_bmap_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, light_style_color_byte, 0, light_style_color_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, light_style_bright_byte, 0, light_style_bright_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, safety_roi_measurement_byte, 0, safety_roi_measurement_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, lullaby_start_inlocal_byte, 0, lullaby_start_inlocal_byte.size)

        bytePos += Integer.BYTES
        System.arraycopy(buf, bytePos, sound_alert_ai_detection_byte, 0, sound_alert_ai_detection_byte.size)

        // These locals shadow the properties of the same name, which is why the assignments below
        // go through this.
        val id = BytesUtil.byteArrayToLeInt(id_buf)
        val result = BytesUtil.byteArrayToLeInt(result_buf)
        val support_smart_temp_snooze = BytesUtil.byteArrayToLeInt(smart_temp_snooze_byte)
        val support_stream_control = BytesUtil.byteArrayToLeInt(stream_control_byte)

        val support_detect_zone_v2 = BytesUtil.byteArrayToLeInt(detect_zone_v2_byte)
        val light_control_bmap = BytesUtil.byteArrayToLeInt(light_control_bmap_byte)
        val support_light_style_color = BytesUtil.byteArrayToLeInt(light_style_color_byte)
        val support_light_style_brightness = BytesUtil.byteArrayToLeInt(light_style_bright_byte)

        val support_safety_roi_measurement = BytesUtil.byteArrayToLeInt(safety_roi_measurement_byte)
        val support_lullaby_start_inlocal = BytesUtil.byteArrayToLeInt(lullaby_start_inlocal_byte)
        val support_sound_alert_ai_detection = BytesUtil.byteArrayToLeInt(sound_alert_ai_detection_byte)

        this.result = result
        this.id = id
        this.support_smart_temp_snooze = support_smart_temp_snooze
        this.support_stream_control = support_stream_control
        this.support_detect_zone_v2 = support_detect_zone_v2
        this.light_control_bmap = light_control_bmap
        // Only bit 0 (value 1) and bit 1 (value 2) are tested, and higher bits are ignored. For
        // example, light_control_bmap = 3 gives support_status_light 1 and support_night_light 1,
        // while 2 gives 0 and 1.
        this.support_status_light = if ((light_control_bmap and 1) > 0) 1 else 0
        this.support_night_light = if ((light_control_bmap and 2) > 0) 1 else 0
        this.support_light_style_color = support_light_style_color
        // The same split is applied to colour: support_light_style_color = 1 sets
        // support_status_light_color to 1 and support_night_light_color to 0.
        this.support_status_light_color = if ((support_light_style_color and 1) > 0) 1 else 0
        this.support_night_light_color = if ((support_light_style_color and 2) > 0) 1 else 0
        this.support_light_style_brightness = support_light_style_brightness
        // The same split is applied to brightness. A negative value such as -1 has both low bits
        // set, so both flags become 1.
        this.support_status_light_brightness = if ((support_light_style_brightness and 1) > 0) 1 else 0
        this.support_night_light_brightness = if ((support_light_style_brightness and 2) > 0) 1 else 0
        this.support_safety_roi_measurement = support_safety_roi_measurement
        this.support_lullaby_start_inlocal = support_lullaby_start_inlocal
        this.support_sound_alert_ai_detection = support_sound_alert_ai_detection

    }


    /**
     * Prints each raw mask followed by its derived flags in parentheses. reserved is not included.
     */
    override fun toString(): String {
        return " Feature Support Resp => result=" + result + ", " +
                "id=" + id + ", " +
                "support_smart_temp_snooze=" + support_smart_temp_snooze + ", " +
                "support_stream_control=" + support_stream_control + ", " +
                "support_detect_zone_v2=" + support_detect_zone_v2 + ", " +
                "light_control_bmap=" + light_control_bmap + ", " +
                "( support_status_light=" + support_status_light + ", " +
                "support_night_light=" + support_night_light + " ), " +
                "support_light_style_color=" + support_light_style_color + ", " +
                "( support_status_light_color=" + support_status_light_color + ", " +
                "support_night_light_color=" + support_night_light_color + " )" +
                "support_light_style_brightness=" + support_light_style_brightness + ", " +
                "( support_status_light_brightness=" + support_status_light_brightness + ", " +
                "support_night_light_brightness=" + support_night_light_brightness + " ), " +
                "support_safety_roi_measurement=" + support_safety_roi_measurement+ " ), " +
                "support_lullaby_start_inlocal=" + support_lullaby_start_inlocal+ " ), " +
                "support_sound_alert_ai_detection=" + support_sound_alert_ai_detection
    }
    companion object {
        const val reserved_size: Int = 944

        /**
         * Eleven 4-byte integers plus the reserved block: 44 + 944 = 988.
         */
        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES +
                    java.lang.Integer.BYTES + java.lang.Integer.BYTES +
                    java.lang.Integer.BYTES + java.lang.Integer.BYTES +
                    java.lang.Integer.BYTES + java.lang.Integer.BYTES +
                    java.lang.Integer.BYTES + java.lang.Integer.BYTES +
                    java.lang.Integer.BYTES + reserved_size
        }

    }
}
