/*
 * Serializes an account-info request into a fixed 120-byte block holding id, a 64-byte name field,
 * the fixed osType value and a 48-byte UUID field. Both strings are UTF-8 encoded by toByteArray
 * and zero-padded to their field length. Setters pass new values through
 * StringUtil.trimStingLength with the matching field size.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.util.StringUtil
import java.io.Serializable

class SMsgAVIoctrlSetAccountInfoReq(nickName: String, mobileUuid: String) : Serializable {
    var id: Int = 0
    var nickName: String = nickName
        set(value) {
            field = StringUtil.trimStingLength(value, MAX_NAME_SIZE)
        }
    private val osType: Int = 2
    private var mobileUuid: String = mobileUuid
        private set(value) {
            field = StringUtil.trimStingLength(value, MAX_UUID_SIZE)
        }

    fun toBytes(): ByteArray {
        val buf = ByteArray(getSize())

        val idBytes = BytesUtil.leIntToByteArray(id)
        var tempName = nickName.toByteArray()
        val osTypeBytes = BytesUtil.leIntToByteArray(osType)
        var tempUUID = mobileUuid.toByteArray()
        // Offsets: id at 0–3, name at 4–67, osType at 68–71 and UUID at 72–119.
        System.arraycopy(idBytes, 0, buf, 0, 4)

        // Zero-pad the name to its fixed field length
        if (tempName.size < MAX_NAME_SIZE) {
            val bytePad = ByteArray(MAX_NAME_SIZE)
            val nameLength = tempName.size
            System.arraycopy(tempName, 0, bytePad, 0, nameLength)
            tempName = ByteArray(MAX_NAME_SIZE)
            System.arraycopy(bytePad, 0, tempName, 0, nameLength)
        }

        // Only the first MAX_NAME_SIZE bytes are copied, so a longer encoded name is cut at 64
        // bytes, not 64 characters.
        System.arraycopy(tempName, 0, buf, 4, MAX_NAME_SIZE)
        System.arraycopy(osTypeBytes, 0, buf, 4 + MAX_NAME_SIZE, 4)

        if (tempUUID.size < MAX_UUID_SIZE) {
            val bytePad = ByteArray(MAX_UUID_SIZE)
            System.arraycopy(tempUUID, 0, bytePad, 0, tempUUID.size)
            tempUUID = ByteArray(MAX_UUID_SIZE)
            System.arraycopy(bytePad, 0, tempUUID, 0, tempUUID.size)
        }

        // The UUID starts at 8 + 64 = 72, after id, name and osType; as with the name, only its
        // first 48 bytes are written.
        System.arraycopy(tempUUID, 0, buf, 8 + MAX_NAME_SIZE, MAX_UUID_SIZE)

        return buf
    }

    companion object {
        const val MAX_NAME_SIZE: Int = 64
        const val MAX_UUID_SIZE: Int = 48

        fun getSize(): Int = 4 + MAX_NAME_SIZE + 4 + MAX_UUID_SIZE
    }
}
