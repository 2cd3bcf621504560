/*
 * Shortens a string, one code point at a time, until its UTF-8 byte count falls strictly below a
 * limit, then trims it.
 */
package com.tutk.IOTC.util

import java.nio.charset.StandardCharsets

class StringUtil {
    companion object {
        fun trimStingLength(str: String, maxLength: Int): String {
            var str = str
            val bytes = str.toByteArray()
            // For example, "aé" is 3 bytes, so with maxLength 3 the é is dropped and "a" is
            // returned.
            if (bytes.size < maxLength) {
                str = String(bytes, StandardCharsets.UTF_8).trim()
                return str
            }
            // 如果长度超过限制，截取一个字符后再次判断
            return trimStingLength(str.substring(0, str.offsetByCodePoints(str.length, -1)), maxLength)
        }
    }
}
