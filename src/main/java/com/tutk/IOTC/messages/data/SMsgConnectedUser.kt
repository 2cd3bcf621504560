/*
 * Decodes one connected user from a fixed 120-byte record. The nickname is in bytes 0-63, osType
 * and ts are little-endian ints at 64 and 68, and the mobile UUID is in bytes 72-119. The
 * no-argument constructor keeps the empty defaults, and toString joins all four fields.
 */
package com.tutk.IOTC.messages.data

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgConnectedUser : Serializable {
    constructor() {}
    constructor(buf: ByteArray?) {
        // A secondary constructor body runs after the property initializers below, so values set
        // by init are not reset to the defaults.
        init(buf)
    }

    private fun init(buf: ByteArray?) {
        val b_nickname = ByteArray(MAX_NICK_NAME_SIZE)
        val b_os_type = ByteArray(4)
        val b_ts = ByteArray(4)
        val b_uuid = ByteArray(MAX_UUID_SIZE)
        System.arraycopy(buf, 0, b_nickname, 0, MAX_NICK_NAME_SIZE)
        System.arraycopy(buf, MAX_NICK_NAME_SIZE, b_os_type, 0, 4)
        System.arraycopy(buf, MAX_NICK_NAME_SIZE + 4, b_ts, 0, 4)
        System.arraycopy(buf, MAX_NICK_NAME_SIZE + 8, b_uuid, 0, MAX_UUID_SIZE)
        nickname = BytesUtil.toString(b_nickname)
        osType = BytesUtil.byteArrayToLeInt(b_os_type)
        ts = BytesUtil.byteArrayToLeInt(b_ts)
        mobileUuid = BytesUtil.toString(b_uuid)
    }

    var nickname: String = ""
    var osType = 0
    var ts = 0
    var mobileUuid: String = ""
    override fun toString(): String {
        var ret = ""
        ret += "nickname: $nickname, "
        ret += "osType: $osType, "
        ret += "ts: $ts, "
        ret += "mobileUuid: $mobileUuid"
        return ret
    }

    companion object {
        private const val MAX_NICK_NAME_SIZE = 64
        private const val MAX_UUID_SIZE = 48
        /**
         * Equals 64 + 8 + 48 = 120, the byte count init reads from buf.
         */
        val size: Int
            get() = MAX_NICK_NAME_SIZE + 8 + MAX_UUID_SIZE
    }
}
