/*
 * Mutable record of pad settings and action status; every field has a default, so it can be built
 * with no arguments.
 */
package com.cyvitia.app.v2.features.breathing.test

data class PadGetConfig(
    var id: Int = 0,
    var result: Int = 0,
    var mat_address: String = "987654321",
    var ai_mode: Int = 0,
    var action: Int = 8,
    var action_state: Int = 2,
    var action_ts: Int = 1111111,
    var action_result_addr: String = "123456789",
    var deviceId: String? = null
)
