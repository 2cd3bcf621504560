/*
 * Enum of subscription products keyed by store ID strings, with a resolver that maps alternate
 * lifetime-user IDs onto the matching base product before falling back to an exact ID match.
 */
package com.cyvitia.app.v2.model

enum class Product(val id: String) {
    CARE_MONTHLY("cloud.vellafen.cuboai.cuboaicare.monthly"),
    CARE_YEARLY("cloud.vellafen.cuboai.cuboaicare.yearly"),
    PREMIUM_MONTHLY("cloud.vellafen.cuboai.cuboaicarepremium.monthly"),
    PREMIUM_YEARLY("cloud.vellafen.cuboai.cuboaicarepremium.yearly"),
    ULTIMATE_MONTHLY("cloud.vellafen.cuboai.ultimate.monthly"),
    ULTIMATE_YEARLY("cloud.vellafen.cuboai.ultimate.yearly");

    companion object Companion {
        /**
         * Exact, case-sensitive match against each constant's id; returns null when none match.
         */
        private fun getEnum(id: String): Product? {
            return values().find { it.id == id }
        }

        fun getProduct(id: String): Product? {
            // Built anew on each call; every alias maps to a monthly or yearly premium or ultimate
            // product, so a lifetime-user ID resolves to its plain counterpart, e.g. the premium
            // monthly lifetime ID gives PREMIUM_MONTHLY.
            val replaceIdMap = hashMapOf(
                "cloud.vellafen.cuboai.cuboaicarepremium.monthly.lifetime.user" to PREMIUM_MONTHLY,
                "cloud.vellafen.cuboai.cuboaicarepremium.yearly.lifetime.user" to PREMIUM_YEARLY,
                "cloud.vellafen.cuboai.cuboaiultimate.monthly.lifetime.user" to ULTIMATE_MONTHLY,
                "cloud.vellafen.cuboai.cuboaiultimate.yearly.lifetime.user" to ULTIMATE_YEARLY,
                "cloud.vellafen.cuboai.staging.cuboaicarepremium.monthly.lifetime.user" to PREMIUM_MONTHLY, // For internal testing
                "cloud.vellafen.cuboai.staging.cuboaicarepremium.yearly.lifetime.user" to PREMIUM_YEARLY, // For internal testing
                "cloud.vellafen.cuboai.staging.cuboaiultimate.monthly.lifetime.user" to ULTIMATE_MONTHLY, // For internal testing
                "cloud.vellafen.cuboai.staging.cuboaiultimate.yearly.lifetime.user" to ULTIMATE_YEARLY, // For internal testing
            )
            for ((key, value) in replaceIdMap) {
                if (id == key) {
                    return value
                }
            }
            // IDs not in the alias map, including the six base IDs, go through getEnum; any other
            // ID yields null.
            return getEnum(id)
        }
    }
}
