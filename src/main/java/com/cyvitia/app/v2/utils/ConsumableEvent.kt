/*
 * Wraps a value so it is handed out once. Both consume and getContentIfNotConsumed return the
 * content on the first call, set consumed and return null afterwards, while peekContent always
 * returns the content and leaves the flag alone.
 */
package com.cyvitia.app.v2.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class ConsumableEvent<out T>(private val content: T) {

    var consumed = false
        private set

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            this.content
        }
    }

    /**
     * Equality and hash include consumed. Two events with equal content therefore stop being equal
     * once only one of them has been consumed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsumableEvent<*>

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    fun getContentIfNotConsumed(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }

    fun peekContent(): T = this.content
}
