/*
 * Enum of membership tiers, each carrying a lowercase string id, with companion checks that group
 * tiers together.
 */
package com.cyvitia.app.v2.model

enum class MemberStatus(val id: String) {
    NULL("null"),
    PREMIUM("premium"),
    CARE_FOR_FREE("care_for_free"),
    STANDARD("standard"),
    PREMIUM_FOR_FREE("premium_for_free"),
    ULTIMATE_FOR_TRIAL("ultimate_for_trial"),
    ULTIMATE("ultimate");

    companion object Functions {
        /**
         * True only for PREMIUM and PREMIUM_FOR_FREE; NULL, STANDARD and CARE_FOR_FREE are neither
         * premium nor ultimate.
         */
        fun isPremiumUser(memberStatus: MemberStatus): Boolean {
            return memberStatus == PREMIUM || memberStatus == PREMIUM_FOR_FREE
        }
        fun isUltimateUser(memberStatus: MemberStatus): Boolean {
            return memberStatus == ULTIMATE || memberStatus == ULTIMATE_FOR_TRIAL
        }
    }
}
