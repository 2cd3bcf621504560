/*
 * Enum of how a service is held: trial, paid or free.
 */
package com.cyvitia.app.v2.model

enum class ServiceKind(val id: String) {
    TRIAL("trial"),
    PAID("paid"),
    FREE("free"),
}
