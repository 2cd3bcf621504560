/*
 * Declares serializable settings navigation destinations as one sealed Destination hierarchy.
 */
package com.cyvitia.common.navigation.destination

import kotlinx.serialization.Serializable

sealed class Settings: Destination {
    @Serializable
    data object NetworkDetails : Settings() {
        /**
         * Each object overrides toString to return its own name as a fixed string.
         */
        override fun toString() = "NetworkDetails"
    }

    @Serializable
    data object WifiSettings : Settings() {
        override fun toString() = "WifiSettings"
    }
}
