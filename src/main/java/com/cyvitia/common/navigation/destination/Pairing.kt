/*
 * Lists every screen of the pairing flow as one sealed type of navigation destinations. Screens
 * that need no arguments are data objects, and screens that take arguments are data classes whose
 * fields all have defaults. Every subtype is marked @Serializable, so kotlinx.serialization can
 * encode and decode its arguments.
 */
package com.cyvitia.common.navigation.destination

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, a `when` over Pairing must cover every subtype, so adding a screen
 * makes each exhaustive `when` fail to compile until it handles that screen.
 */
sealed class Pairing : Destination {
    @Serializable data object Setup : Pairing()

    @Serializable data object Beginning : Pairing()

    /**
     * With the default of 0, Instruction() selects the first option.
     */
    @Serializable
    data class Instruction(
        val selectedOptionIndex: Int = 0,
    ) : Pairing()

    @Serializable data object SetupCompleted : Pairing()

    /**
     * Data class equality compares all five flags, so SetupIncomplete() equals
     * SetupIncomplete(useBle = true).
     */
    @Serializable
    data class SetupIncomplete(
        val useBle: Boolean = true,
        val wifiReset: Boolean = false,
        val hasCacheWifi: Boolean = false,
        val wifiPasswordError: Boolean = false,
        val cameraPairedError: Boolean = false,
    ) : Pairing()

    @Serializable data object NetworkOffline : Pairing()

    @Serializable data object PermissionsGrant : Pairing()

    @Serializable data object LocationSettings : Pairing()

    @Serializable data object BluetoothSettings : Pairing()

    /**
     * Both flags default to false and are set independently of each other.
     */
    @Serializable
    data class CameraDisconnected(
        val isGen1Camera: Boolean = false,
        val isGen2Camera: Boolean = false,
    ) : Pairing()

    /**
     * With no argument, this screen gets an empty SSID list.
     */
    @Serializable
    data class CachedWifi(
        val ssidList: List<String> = emptyList(),
    ) : Pairing()

    @Serializable data object BleScanning : Pairing()

    @Serializable data object BleConnectionFailed : Pairing()

    @Serializable data object ScanningFailed : Pairing()

    @Serializable
    data class BleConnection(
        val selectedCameraIndex: Int = 0,
    ) : Pairing()

    /**
     * These two fields have the same names and defaults as the first two fields of
     * SetupIncomplete.
     */
    @Serializable
    data class WifiInput(
        val useBle: Boolean = true,
        val wifiReset: Boolean = false,
    ) : Pairing()

    @Serializable data object WifiQrCode : Pairing()

    @Serializable data object ResetInstruction : Pairing()

    @Serializable data object ResetLegacyInstruction : Pairing()

    @Serializable data object CameraSelection : Pairing()
}
