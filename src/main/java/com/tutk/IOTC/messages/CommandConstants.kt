/*
 * Byte widths of the primitive fields, used as offsets and lengths when packing and unpacking
 * message buffers.
 */
package com.tutk.IOTC.messages

class CommandConstants {
    companion object {
        const val BYTE_SIZE = 1
        const val INT_SIZE = Int.SIZE_BYTES
        const val FLOAT_SIZE = Float.SIZE_BYTES
        const val DOUBLE_SIZE = Double.SIZE_BYTES
    }
}
