/*
 * Enum of service states, active or inactive, with lowercase string ids.
 */
package com.cyvitia.app.v2.model

enum class ServiceStatus(val id: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
}
