/*
 * Holds a lullaby action response. It is built either by decoding a 204-byte buffer or by copying
 * the matching values out of a SMsgAVIoctrlGetLightWayStatusResp.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLullabyActionResp : Serializable {
    var tagValue: Int = 0
    var uuid = ""
    /**
     * tagType defaults to 1 and tagValue to 0, and neither constructor changes them.
     */
    var tagType: Int = 1
    var reserved = ByteArray(reserved_size)

    var id: Int = 0
    var result: Int = 0
    var action: Int = 0
    var deviceId: String? = null

    /**
     * Layout is id 0..3, result 4..7, uuid 8..71, action 72..75 and reserved 76..203. buf
     * therefore needs at least size (204) bytes, or the copies throw. reserved is filled straight
     * from the buffer.
     */
    constructor(buf: ByteArray?) {
        val id = ByteArray(4)
        val result = ByteArray(4)
        val uuid = ByteArray(MAX_UUID_SIZE)
        val action = ByteArray(4)

        System.arraycopy(buf, 0, id, 0, id.size)
        System.arraycopy(buf, id.size, result, 0, result.size)
        System.arraycopy(buf, id.size + result.size, uuid, 0, uuid.size)
        System.arraycopy(buf, id.size + result.size + uuid.size, action, 0, action.size)
        System.arraycopy(buf, id.size + result.size + uuid.size + action.size, reserved, 0, reserved.size)

        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
        this.uuid = BytesUtil.toString(uuid)
        this.action = BytesUtil.byteArrayToLeInt(action)
    }

    /**
     * Copies id, result, lullabyUuid and lullabyAction from the status response into id, result,
     * uuid and action, and stores the given device id. reserved stays zero-filled.
     */
    constructor(currentDeviceId: String, lullabyActionResp: SMsgAVIoctrlGetLullabyActionResp?, lightWayStatusResp: SMsgAVIoctrlGetLightWayStatusResp) {
        this.id = lightWayStatusResp.id
        this.result = lightWayStatusResp.result
        this.uuid = lightWayStatusResp.lullabyUuid
        this.action = lightWayStatusResp.lullabyAction
        this.deviceId = currentDeviceId
    }

    override fun toString(): String {
        return "lullaby action data => result=$result, uuid='$uuid', action=$action, tagType=$tagType, tagValue=$tagValue"
    }

    companion object {
        const val reserved_size = 128
        private const val MAX_UUID_SIZE = 64

        /**
         * 4 + 4 + 64 + 4 + 128 = 204.
         */
        val size: Int
            get() = 4 + 4 + MAX_UUID_SIZE + 4 + reserved_size
    }
}
