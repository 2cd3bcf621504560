/*
 * Enum of purchase platforms with their string ids; getEnum returns the constant whose id matches
 * exactly, else null.
 */
package com.cyvitia.app.v2.model

enum class ServicePlatform(val id: String) {
    GOOGLE("google_play"),
    CUBO_APP("cubo_app"),
    SHOPIFY("shopify"),
    APPLE("apple_store"),
    BABY_ROOM("babyroom");

    companion object Companion {
        fun getEnum(id: String): ServicePlatform? {
            return values().find { it.id == id }
        }
    }
}
