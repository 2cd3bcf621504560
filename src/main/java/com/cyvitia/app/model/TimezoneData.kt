/*
 * Immutable holder for one string-to-string map of timezones.
 */
package com.cyvitia.app.model

data class TimezoneData(
    val timezone_mapping: Map<String, String>
)
