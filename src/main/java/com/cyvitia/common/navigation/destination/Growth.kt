/*
 * Declares the sealed set of Growth navigation destinations; every subtype is serializable, and
 * all but SetupMattressLength are argument-free singleton objects.
 */
package com.cyvitia.common.navigation.destination

import kotlinx.serialization.Serializable

sealed class Growth : Destination {
    @Serializable
    data object BabyAiming : Growth()

    @Serializable
    data object StreamPreview : Growth()

    @Serializable
    data object GrowthIntroduction : Growth()

    @Serializable
    data object SetupCribRange : Growth()

    /**
     * All five values default to zero, so this route can be built with no arguments, and
     * data-class equality compares every field.
     */
    @Serializable
    data class SetupMattressLength(
        val xMin: Float = 0f,
        val xMax: Float = 0f,
        val yMin: Float = 0f,
        val yMax: Float = 0f,
        val mattressLength: Int = 0
    ) : Growth()

    @Serializable
    data object MobileStandHint : Growth()

    @Serializable
    data object Completed : Growth()
}
