/*
 * Holds one lullaby schedule and moves it between three forms: a packed record parsed by init, a
 * longer record built by toBytes, and an Android Parcel. The parsed record is size (100) bytes and
 * has no newName. toBytes writes fullSize (140) bytes with newName inserted after name, so the two
 * layouts differ from byte 44 on. Parcel writes and reads must stay in the same order. Assigning
 * name or newName passes the value through StringUtil.trimStingLength with MAX_NAME_SIZE.
 */
package com.tutk.IOTC.messages.data

import android.os.Parcel
import android.os.Parcelable
import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.util.StringUtil
import java.io.Serializable

class SMsgLullabySchedule : Serializable, Parcelable {
    constructor() {}
    constructor(buf: ByteArray?) {
        // Runs after all property initializers, so the decoded values are not overwritten by the
        // defaults declared further down. buf needs at least size (100) bytes.
        init(buf)
    }

    /**
     * Layout: enable 0-3, name 4-43, uuid 44-87, then one byte each for mday 88, start hour 89,
     * start minute 90 and ai 91, duration 92-95, and create 96-99. There is no newName field
     * here, unlike toBytes.
     */
    private fun init(buf: ByteArray?) {
        val b_enable = ByteArray(4)
        val b_name = ByteArray(MAX_NAME_SIZE)
        val b_uuid = ByteArray(MAX_UUID_SIZE)
        val b_mday = ByteArray(1)
        val b_shour = ByteArray(1)
        val b_smin = ByteArray(1)
        val b_ai = ByteArray(1)
        val b_duration = ByteArray(4)
        val b_create = ByteArray(4)
        System.arraycopy(buf, 0, b_enable, 0, 4)
        System.arraycopy(buf, 4, b_name, 0, MAX_NAME_SIZE)
        System.arraycopy(buf, MAX_NAME_SIZE + 4, b_uuid, 0, MAX_UUID_SIZE)
        System.arraycopy(buf, MAX_NAME_SIZE + 4 + MAX_UUID_SIZE, b_mday, 0, 1)
        System.arraycopy(buf, MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 1, b_shour, 0, 1)
        System.arraycopy(buf, MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 1 + 1, b_smin, 0, 1)
        System.arraycopy(buf, MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 1 + 1 + 1, b_ai, 0, 1)
        System.arraycopy(
            buf,
            MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 1 + 1 + 1 + 1,
            b_duration,
            0,
            4
        )
        System.arraycopy(
            buf,
            MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 1 + 1 + 1 + 1 + 4,
            b_create,
            0,
            4
        )
        enable = BytesUtil.byteArrayToLeInt(b_enable)
        // This assignment goes through the name setter, so the decoded text is also passed to
        // trimStingLength.
        name = BytesUtil.toString(b_name)
        uuid = BytesUtil.toString(b_uuid)
        // Each single-byte field becomes an Int in nmDay, nStartHour, nStartMinute or nAi.
        nmDay = BytesUtil.toChar(b_mday).code
        nStartHour = BytesUtil.toChar(b_shour).code
        nStartMinute = BytesUtil.toChar(b_smin).code
        nAi = BytesUtil.toChar(b_ai).code
        duration = BytesUtil.byteArrayToLeInt(b_duration)
        create = BytesUtil.byteArrayToLeInt(b_create)
    }

    /**
     * True when bit 0x80 of nmDay is set. For example, 0x85 gives true and 0x05 gives false.
     */
    val isUseLocalTime: Boolean
        get() = nmDay and 0x80 != 0

    /**
     * A new schedule starts with enable 1 and every other number 0.
     */
    var enable = 1
    var name = ""
        set(name) {
            field = StringUtil.trimStingLength(name, MAX_NAME_SIZE)
        }
    var newName = ""
        set(newName) {
            field = StringUtil.trimStingLength(newName, MAX_NAME_SIZE)
        }
    var uuid = ""
    var nmDay = 0
    var nStartHour = 0
    var nStartMinute = 0
    var nAi = 0
    var duration = 0
    var create = 0
    /**
     * Layout written: enable 0-3, name 4-43, newName 44-83, uuid 84-127, then single bytes at
     * 128-131 and duration at 132-135.
     */
    fun toBytes(): ByteArray {
        val result = ByteArray(fullSize)
        val b_enable = BytesUtil.leIntToByteArray(enable)
        // toByteArray encodes as UTF-8, so multi-byte characters can push a name past 40 bytes.
        // Such an array skips the padding branch, and only its first 40 bytes are copied.
        var b_name = name.toByteArray()
        var b_ename = newName.toByteArray()
        var b_uuid = uuid.toByteArray()
        // Each Int is narrowed through Char to one byte, keeping only the low 8 bits. For example,
        // nmDay 0x85 is written as 0x85, and 300 is written as 44.
        val b_mDay = nmDay.toChar()
        val b_sHour = nStartHour.toChar()
        val b_sMin = nStartMinute.toChar()
        val b_ai = nAi.toChar()
        val b_duration = BytesUtil.leIntToByteArray(duration)
        val b_create = BytesUtil.leIntToByteArray(create)
        System.arraycopy(b_enable, 0, result, 0, 4)
        // Pads a short name with zero bytes up to MAX_NAME_SIZE. For example, "Rain" gives 4 text
        // bytes followed by 36 zeros.
        if (b_name.size < MAX_NAME_SIZE) {
            val b_temp = ByteArray(MAX_NAME_SIZE)
            System.arraycopy(b_name, 0, b_temp, 0, b_name.size)
            b_name = ByteArray(MAX_NAME_SIZE)
            System.arraycopy(b_temp, 0, b_name, 0, b_name.size)
        }
        System.arraycopy(b_name, 0, result, 4, MAX_NAME_SIZE)
        if (b_ename.size < MAX_NAME_SIZE) {
            val b_temp = ByteArray(MAX_NAME_SIZE)
            System.arraycopy(b_ename, 0, b_temp, 0, b_ename.size)
            b_ename = ByteArray(MAX_NAME_SIZE)
            System.arraycopy(b_temp, 0, b_ename, 0, b_ename.size)
        }
        System.arraycopy(b_ename, 0, result, 4 + MAX_NAME_SIZE, MAX_NAME_SIZE)
        if (b_uuid.size < MAX_UUID_SIZE) {
            val b_temp = ByteArray(MAX_UUID_SIZE)
            System.arraycopy(b_uuid, 0, b_temp, 0, b_uuid.size)
            b_uuid = ByteArray(MAX_UUID_SIZE)
            System.arraycopy(b_temp, 0, b_uuid, 0, b_uuid.size)
        }
        System.arraycopy(b_uuid, 0, result, 4 + MAX_NAME_SIZE + MAX_NAME_SIZE, MAX_UUID_SIZE)
        // 4 + 40 + 40 + 44 = 128, so the four single-byte fields occupy offsets 128 to 131.
        result[4 + MAX_NAME_SIZE + MAX_NAME_SIZE + MAX_UUID_SIZE + 0] = b_mDay.code.toByte()
        result[4 + MAX_NAME_SIZE + MAX_NAME_SIZE + MAX_UUID_SIZE + 1] = b_sHour.code.toByte()
        result[4 + MAX_NAME_SIZE + MAX_NAME_SIZE + MAX_UUID_SIZE + 2] = b_sMin.code.toByte()
        result[4 + MAX_NAME_SIZE + MAX_NAME_SIZE + MAX_UUID_SIZE + 3] = b_ai.code.toByte()
        System.arraycopy(
            b_duration,
            0,
            result,
            4 + MAX_NAME_SIZE + MAX_NAME_SIZE + MAX_UUID_SIZE + 4,
            4
        )
        return result
    }

    override fun toString(): String {
        var str = ""
        str += "schedule name = ($name) "
        str += "\nnewName = $newName"
        str += " \nenable = $enable"
        str += "\nmDay = $nmDay"
        str += "\ns hour = $nStartHour, min = $nStartMinute"
        str += "\nduration = $duration"
        return str
    }

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes ten values in an order the private Parcel constructor reads back exactly. Moving one
     * write shifts every later field on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel?.writeInt(enable)
        parcel?.writeString(name)
        parcel?.writeString(newName)
        parcel?.writeString(uuid)
        parcel?.writeInt(nmDay)
        parcel?.writeInt(nStartHour)
        parcel?.writeInt(nStartMinute)
        parcel?.writeInt(nAi)
        parcel?.writeInt(duration)
        parcel?.writeInt(create)
    }

    private constructor(input: Parcel) {
        enable = input.readInt()
        // The non-null assertions throw if the parcel holds a null string at these positions.
        name = input.readString()!!
        newName = input.readString()!!
        uuid = input.readString()!!
        nmDay = input.readInt()
        nStartHour = input.readInt()
        nStartMinute = input.readInt()
        nAi = input.readInt()
        duration = input.readInt()
        create = input.readInt()
    }

    /**
     * Android finds the Parcelable factory through this CREATOR object, which also holds the size
     * constants.
     */
    companion object CREATOR : Parcelable.Creator<SMsgLullabySchedule> {
        private const val MAX_NAME_SIZE = 40
        private const val MAX_UUID_SIZE = 44
        /**
         * 40 + 4 + 40 + 44 + 12 = 140. The 12 covers the four single bytes, duration and create.
         */
        val fullSize: Int
            get() = MAX_NAME_SIZE + 4 + MAX_NAME_SIZE + MAX_UUID_SIZE + 12

        /**
         * 40 + 4 + 44 + 12 = 100: the layout init parses, which has no newName.
         */
        val size: Int
            get() = MAX_NAME_SIZE + 4 + MAX_UUID_SIZE + 12

        override fun createFromParcel(parcel: Parcel): SMsgLullabySchedule {
            return SMsgLullabySchedule(parcel)
        }

        /**
         * Returns an array of null slots of length i for the Parcel framework to fill.
         */
        override fun newArray(i: Int): Array<SMsgLullabySchedule?> {
            return arrayOfNulls(i)
        }
    }
}
