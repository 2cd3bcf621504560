/*
 * Runs the block only when both strings are non-null and non-empty; otherwise returns null.
 */
package com.cyvitia.app.v2.utils.extension

class StringExtension {
    companion object {
        fun <T1 : String, T2 : String, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
            return if (p1 != null && p2 != null && p1.isNotEmpty() && p2.isNotEmpty()) block(p1, p2) else null
        }
    }
}
