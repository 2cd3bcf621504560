/*
 * Pairs each group constant with a string id; NULL carries the text "null", not a Kotlin null.
 */
package com.cyvitia.app.v2.model

enum class Group(val id: String) {

    NULL("null"),

    BASIC_FREE("basic_free")
    ;
}
