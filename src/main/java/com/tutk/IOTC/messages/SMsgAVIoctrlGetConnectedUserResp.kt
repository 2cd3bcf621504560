/*
 * Decodes the connected-user list. It reads an id and a result code, then eight SMsgConnectedUser
 * records laid back to back, each built from its own slice of buf. The trailing reserved bytes
 * count toward size but are not read from buf, so reserved stays zeros. toString prints all eight
 * slots.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import com.tutk.IOTC.messages.data.SMsgConnectedUser
import java.io.Serializable

class SMsgAVIoctrlGetConnectedUserResp(buf: ByteArray?) : Serializable {
    var id = 0
    var result = 0
    var connectionUsers: Array<SMsgConnectedUser?> = arrayOfNulls(MAX_CONNECTION_DATA)
    var reserved =
        ByteArray(reserved_size)
    var deviceId: String? = null

    companion object {
        const val MAX_CONNECTION_DATA = 8
        const val reserved_size = 8

        val size: Int
            get() = INT_SIZE + INT_SIZE + MAX_CONNECTION_DATA * SMsgConnectedUser.Companion.size +
                    reserved_size
    }

    init {
        // Fills every slot first. Each one is then replaced by a decoded record in the loop below.
        for (i in 0 until MAX_CONNECTION_DATA) {
            connectionUsers[i] = SMsgConnectedUser()
        }
        val res_id = ByteArray(INT_SIZE)
        val res_result = ByteArray(INT_SIZE)
        System.arraycopy(buf, 0, res_id, 0, res_id.size)
        System.arraycopy(buf, INT_SIZE, res_result, 0, res_result.size)
        id = BytesUtil.byteArrayToLeInt(res_id)
        result = BytesUtil.byteArrayToLeInt(res_result)
        // Records begin after id and result at byte 8. Slot i starts at 8 + i *
        // SMsgConnectedUser.size.
        var index = INT_SIZE * 2
        for (i in 0 until MAX_CONNECTION_DATA) {
            val connData_data =
                ByteArray(SMsgConnectedUser.Companion.size)
            // buf must reach at least 8 + 8 * SMsgConnectedUser.size bytes, or this copy throws
            // partway through the list.
            System.arraycopy(
                buf,
                index,
                connData_data,
                0,
                connData_data.size
            )
            index += connData_data.size
            connectionUsers[i] = SMsgConnectedUser(connData_data)
        }
    }

    override fun toString(): String {
        var msg = "Connected user list:\n"
        for (i in 0 until MAX_CONNECTION_DATA) {
            // Every entry line, including the first, begins with ", " and uses SMsgConnectedUser's
            // own toString.
            msg += """, connection[$i] = ${connectionUsers[i]}
"""
        }
        return msg
    }
}
