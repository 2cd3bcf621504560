/*
 * Describes the result of a camera panel command as a sealed hierarchy. Each variant except Idle
 * passes its own isSuccessful to the base constructor, so the base value and the overridden value
 * stay the same.
 */
package com.cyvitia.app.v2.viewmodel.home

sealed class CameraPanelAction(
    open val isSuccessful: Boolean = false
) {

    /**
     * Default state; isSuccessful is false.
     */
    data object Idle : CameraPanelAction()

    data class TakePhoto(override val isSuccessful: Boolean) : CameraPanelAction(isSuccessful)

    data class StartRecording(override val isSuccessful: Boolean) : CameraPanelAction(isSuccessful)

    data class StopRecording(override val isSuccessful: Boolean) : CameraPanelAction(isSuccessful)

    data class SwitchNightLight(
        val supportBrightness: Boolean, override val isSuccessful: Boolean
    ) : CameraPanelAction(isSuccessful)

    data class StartTalking(override val isSuccessful: Boolean) : CameraPanelAction(isSuccessful)

    data class StopTalking(override val isSuccessful: Boolean) : CameraPanelAction(isSuccessful)
}
