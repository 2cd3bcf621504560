/*
 * Serializable model of a height result for a memory asset, made up of a status string, a value
 * and key points.
 */
package com.cyvitia.app.model

import android.graphics.PointF
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class MemoryAssetGrowthHeight : Serializable {
    var path: String? = null
    var autoPostId: String? = null
    var status: String? = null // ["no_result"|"invalid"|"valid"|"pending"]
    var value = 0
    var keyPoints: List<KeyPoint>? = null

    enum class Status(val value: String) {
        PENDING("pending"),
        VALID("valid"),
        INVALID("invalid"),
        NORESULT("no_result")

        ;companion object {
            @JvmStatic
            fun isShow(value: String): Boolean {
                // Pending and no_result strings give false, and the match is exact and
                // case-sensitive.
                return value == VALID.value || value == INVALID.value
            }

            @JvmStatic
            fun isValid(value: String): Boolean {
                return value == VALID.value
            }

        }
    }

    class KeyPoint : Serializable {
        var point: PointF? = null
        var description: String? = null

        private fun writeObject(out: ObjectOutputStream) {
            out.writeObject(description)
            val p = point
            // The flag lets a null point round-trip; readObject must read description, flag, x, y
            // in this same order.
            out.writeBoolean(p != null)
            if (p != null) {
                out.writeFloat(p.x)
                out.writeFloat(p.y)
            }
        }

        private fun readObject(input: ObjectInputStream) {
            description = input.readObject() as String?
            point = if (input.readBoolean()) PointF(input.readFloat(), input.readFloat()) else null
        }
    }

}
