/*
 * Decodes the pairing reply: the first eight bytes of buf become a little-endian id and a result
 * code. deviceId is not set here.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlDoSmartTempPairResp(buf: ByteArray?) : Serializable {
    var id = 0
    var result = 0
    var deviceId: String? = null

    companion object {
        val size: Int
            get() = 8
    }

    init {
        val res_id = ByteArray(4)
        val res_result = ByteArray(4)
        // buf must hold at least 8 bytes. A null or shorter buffer makes System.arraycopy throw.
        System.arraycopy(buf, 0, res_id, 0, res_id.size)
        System.arraycopy(buf, 4, res_result, 0, res_result.size)
        id = BytesUtil.byteArrayToLeInt(res_id)
        result = BytesUtil.byteArrayToLeInt(res_result)
    }
}
