/*
 * Decodes a fixed-layout response: a 4-byte little-endian id, a 4-byte little-endian result code,
 * then two schedule records back to back, the active one and then the upcoming one. Each record is
 * parsed by SMsgLullabySchedule from its own slice. The companion size is the byte length buf must
 * have; a null buf or a shorter one makes arraycopy throw.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import java.io.Serializable

class SMsgAVIoctrlGetLullabyScheduleActionResp(buf: ByteArray?) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var activateSchedule = SMsgLullabySchedule()
    var upcomingSchedule = SMsgLullabySchedule()

    init {
        val chId = ByteArray(4)
        val chResult = ByteArray(4)
        val schSize = SMsgLullabySchedule.size
        val schActivateBuf = ByteArray(schSize)
        val schUpcomingBuf = ByteArray(schSize)
        System.arraycopy(buf, 0, chId, 0, chId.size)
        System.arraycopy(buf, 4, chResult, 0, chResult.size)
        System.arraycopy(buf, 8, schActivateBuf, 0, schActivateBuf.size)
        // The upcoming record starts right after the active one, at 8 + SMsgLullabySchedule.size,
        // so both offsets follow the record size.
        System.arraycopy(buf, 8 + schSize, schUpcomingBuf, 0, schUpcomingBuf.size)
        id = BytesUtil.byteArrayToLeInt(chId)
        result = BytesUtil.byteArrayToLeInt(chResult)
        activateSchedule = SMsgLullabySchedule(schActivateBuf)
        upcomingSchedule = SMsgLullabySchedule(schUpcomingBuf)
    }

    companion object {
        val size: Int
            get() {
                return 4 + 4 + SMsgLullabySchedule.size + SMsgLullabySchedule.size
            }
    }
}
