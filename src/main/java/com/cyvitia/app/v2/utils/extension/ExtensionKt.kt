package com.cyvitia.app.v2.utils.extension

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
