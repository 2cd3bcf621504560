/*
 * Converts bytes to uppercase hex text, two characters per byte, with the high nibble first.
 */
package cloud.vellafen.cubo.camera.util

class HexUtil {
    companion object Functions {
        val hexArray = "0123456789ABCDEF".toCharArray()
        fun byteToHex(b: Byte): String {
            // Masking with 0xFF before the shift stops sign extension, so byte -1 gives "FF"
            // instead of an index out of range.
            val hexChars = charArrayOf(hexArray[b.toInt().and(0xFF) ushr 4],
                    hexArray[b.toInt().and(0x0F)])
            return String(hexChars)
        }

        fun bytesToHex(bytes: ByteArray): String {
            // An empty array gives an empty string.
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                val v = bytes[j].toInt().and(0xFF)
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v.and(0x0F)]
            }
            return String(hexChars)
        }
    }
}
