package com.cyvitia.app.v2.utils.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan

/**
 * An empty collection still runs block, with an empty list. Any null element skips it, and block's
 * result is discarded.
 */
fun <T, R> Collection<T?>.whenAllNotNull(block: (List<T>) -> R?) {
    if (isNotEmpty()) {
        for (item in this)
            if (item == null)
                return
    }
    block(filterNotNull())
}

/**
 * Holds no members; callers use it only as a scope (Extension.apply { }).
 */
object Extension

/**
 * Wraps the block's text in a SpannableString, keeping any spans it carries.
 */
fun spannable(block: () -> CharSequence): SpannableString = SpannableString(block())

/**
 * The whole text struck through.
 */
fun strike(text: CharSequence): SpannableString =
    SpannableString(text).apply {
        setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun String.strike(): SpannableString = strike(text = this)
