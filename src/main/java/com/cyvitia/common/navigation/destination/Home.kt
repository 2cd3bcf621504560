/*
 * Declares a sealed Home destination hierarchy holding one serializable singleton, Activity.
 */
package com.cyvitia.common.navigation.destination

import kotlinx.serialization.Serializable

sealed class Home : Destination {
    @Serializable
    data object Activity : Home()
}
