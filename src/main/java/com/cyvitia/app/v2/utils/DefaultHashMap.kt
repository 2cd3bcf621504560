package com.cyvitia.app.v2.utils

/**
 * A HashMap whose get returns defaultValue for a key it doesn't hold. The default is not stored,
 * and the same instance is handed out for every missing key.
 */
class DefaultHashMap<K, V>(private val defaultValue: V) : HashMap<K, V>() {
    override fun get(key: K): V = super.get(key) ?: defaultValue
}
