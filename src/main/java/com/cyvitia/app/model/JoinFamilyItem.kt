/*
 * Plain mutable holder for a family-join entry, with Java-visible fields and nested enums naming
 * two roles and two results.
 */
package com.cyvitia.app.model

class JoinFamilyItem {
    @JvmField
    var type: Int = 0
    @JvmField
    var token: String? = null
    @JvmField
    var babyName: String? = null
    @JvmField
    var result: Int = 0

    enum class Relationship {
        INVITEE, INVITER
    }

    enum class Result {
        OK, FAILED
    }
}
