/*
 * Decodes a 100-byte privacy mode reply. It holds four 4-byte integers (id, result and two on/off
 * values), then a fixed 16-byte passphrase slot and a fixed 64-byte label slot, and ends with 4
 * reserved bytes. BytesUtil.toString turns the passphrase and label slots into strings. The nested
 * SleepMode maps integer codes to enum values, and the constructor itself does not use it.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetPrivacyModeResp constructor(buf: ByteArray?) : Serializable {

    var deviceId: String? = null
    var reserved: ByteArray = ByteArray(4)
    var id: Int = 0
    var result: Int = 0
    var privacy_full_on_off: Int = 0
    var privacy_audio_on_off: Int = 0
    var privacy_audio_passphrase: String
    var privacy_audio_label: String

    companion object {

        /**
         * 4 * 4 + 16 + 64 + 4 = 100 bytes; a buf shorter than this makes the copies in init throw.
         */
        val size: Int
            get() = 4 + 4 + 4 + 4 + P2P_PRIVACY_PASSPHRAES_MAX_LEN + P2P_PRIVACY_LABEL_MAX_LEN + 4

        const val P2P_PRIVACY_PASSPHRAES_MAX_LEN = 16
        const val P2P_PRIVACY_LABEL_MAX_LEN = 64
    }

    init {
        val b_id = ByteArray(4)
        val b_result = ByteArray(4)
        val b_privacy_full_on_off = ByteArray(4)
        val b_privacy_audio_on_off = ByteArray(4)
        val b_privacy_audio_passphrase = ByteArray(P2P_PRIVACY_PASSPHRAES_MAX_LEN)
        val b_privacy_audio_label = ByteArray(P2P_PRIVACY_LABEL_MAX_LEN)

        System.arraycopy(buf, 0, b_id, 0, 4)
        System.arraycopy(buf, 4, b_result, 0, 4)
        System.arraycopy(buf, 8, b_privacy_full_on_off, 0, 4)
        System.arraycopy(buf, 12, b_privacy_audio_on_off, 0, 4)
        System.arraycopy(buf, 16, b_privacy_audio_passphrase, 0, P2P_PRIVACY_PASSPHRAES_MAX_LEN)
        // The offsets follow the fixed slots: the label starts at 16 + 16 = 32, and reserved
        // starts at 32 + 64 = 96.
        System.arraycopy(buf, 32, b_privacy_audio_label, 0, P2P_PRIVACY_LABEL_MAX_LEN)
        System.arraycopy(buf, 96, reserved, 0, 4)

        id = BytesUtil.byteArrayToLeInt(b_id)
        result = BytesUtil.byteArrayToLeInt(b_result)
        privacy_full_on_off = BytesUtil.byteArrayToLeInt(b_privacy_full_on_off)
        privacy_audio_on_off = BytesUtil.byteArrayToLeInt(b_privacy_audio_on_off)
        privacy_audio_passphrase = BytesUtil.toString(b_privacy_audio_passphrase)
        privacy_audio_label = BytesUtil.toString(b_privacy_audio_label)
    }

    enum class SleepMode(val code: Int) {
        CHANGING(-1), OFF(0), ON(1);

        companion object {
            /**
             * This is a linear search over the three constants. A code with no match, such as 2,
             * returns null, so callers must handle null.
             */
            fun getEnum(code: Int): SleepMode? {
                for (p in values()) {
                    if (p.code == code) return p
                }
                return null
            }
        }
    }
}
