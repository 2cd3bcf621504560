/*
 * Packs a lullaby schedule add or delete request: the id and action as little-endian ints,
 * followed by the bytes the nested SMsgLullabySchedule produces.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import java.io.Serializable

class SMsgAVIoctrlSetLullabyScheduleReq : Serializable {

    companion object {
        fun getSize(): Int {
            // Eight header bytes plus the schedule's fixed size; the copy in toBytes relies on
            // SMsgLullabySchedule.fullSize matching what the schedule serializes.
            val size: Int = 4 + 4 + SMsgLullabySchedule.fullSize // id + act + SMsgLullabySchedule.fullSize
            return size
        }

        const val SCHEDULE_ACT_ADD = 0 // add schedule
        const val SCHEDULE_ACT_DELETE = 1 // delete schedule
    }

    var id: Int = 0
    var action: Int =
        SCHEDULE_ACT_ADD // action - 0: 新增排程, 1: 刪除排程
    var schedule = SMsgLullabySchedule()

    fun toBytes(): ByteArray {
        val idByteArray = BytesUtil.leIntToByteArray(id)
        val actionByteArray = BytesUtil.leIntToByteArray(action)
        // Only the first fullSize bytes of this array are copied, so it must be at least that
        // long.
        val scheduleByteArray = schedule.toBytes()

        var outByteArray = ByteArray(getSize())
        System.arraycopy(idByteArray, 0, outByteArray, 0, 4)
        System.arraycopy(actionByteArray, 0, outByteArray, 4, 4)
        System.arraycopy(
                scheduleByteArray,
                0,
                outByteArray,
                4 + 4,
                SMsgLullabySchedule.fullSize
        )
        return outByteArray
    }

}
