/*
 * Decodes a response holding a little-endian id and result code, followed by exactly ten schedule
 * records packed end to end. Each record is copied into its own buffer and parsed by
 * SMsgLullabySchedule. The companion size is the length buf must have.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import java.io.Serializable

class SMsgAVIoctrlGetLullabySchedulesResp(buf: ByteArray?) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var schedules: Array<SMsgLullabySchedule?> = Array(MAX_LULLABY_SCHEDULE_SIZE) { SMsgLullabySchedule() }

    init {
        val chId = ByteArray(4)
        val chResult = ByteArray(4)
        System.arraycopy(buf, 0, chId, 0, chId.size)
        System.arraycopy(buf, chId.size, chResult, 0, chResult.size)
        var index = chId.size + chResult.size
        id = BytesUtil.byteArrayToLeInt(chId)
        result = BytesUtil.byteArrayToLeInt(chResult)
        // index grows by one record length on each pass, so record i starts at 8 + i *
        // SMsgLullabySchedule.size; with a record size of 16, record 2 would start at byte 40.
        for (i in 0 until MAX_LULLABY_SCHEDULE_SIZE) {
            val listBuf = ByteArray(SMsgLullabySchedule.size)
            System.arraycopy(buf, index, listBuf, 0, listBuf.size)
            index += listBuf.size
            schedules[i] = SMsgLullabySchedule(listBuf)
        }
    }

    companion object {
        /**
         * This count drives both the parse loop and size, so the two stay in step.
         */
        private const val MAX_LULLABY_SCHEDULE_SIZE = 10

        val size: Int
            get() {
                return 4 + 4 + SMsgLullabySchedule.size * MAX_LULLABY_SCHEDULE_SIZE
            }
    }
}
