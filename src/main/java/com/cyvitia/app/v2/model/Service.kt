/*
 * Enum of service levels, each with a capitalised string id.
 */
package com.cyvitia.app.v2.model

enum class Service(val id: String) {
    L1("L1"),
    L2("L2"),
    PREMIUM("Premium"),
    ULTIMATE("Ultimate")
}
