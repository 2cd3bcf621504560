/*
 * Returns BytesUtil's text for the bytes only when it is exactly 17 characters long, otherwise an
 * empty string.
 */
package cloud.vellafen.cubo.camera.util

class MacAddressUtil {
    companion object {
        /**
         * check the mac is 48 bits
         */
        fun checkMacValid(mac_address_bytes: ByteArray): String {
            return BytesUtil.toString(mac_address_bytes).let {
                if (it.length == 17) it else ""
            }
        }
    }
}
