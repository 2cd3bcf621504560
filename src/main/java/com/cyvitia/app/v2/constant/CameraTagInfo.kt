/*
 * Bundles three independent boolean flags into one immutable value compared by content.
 */
package com.cyvitia.app.v2.constant

data class CameraTagInfo(val isSwallow: Boolean, val isAngel: Boolean, val isSsp: Boolean)
