/*
 * Keeps the Compose state of the lullaby guide panel. This covers interaction gating, completion
 * of the short and long click steps, tooltip visibility, the command-wait flag, and the displayed
 * category, song and button status. Every field has a private setter and changes only through its
 * named method. resetState returns the interaction and status flags to their starting values.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Holds all states of the Lullaby guide panel. */
class LullabyPanelState(
    defaultCategoryName: String,
    defaultSongTitle: String,
) {
    /**
     * The panel starts non-interactive, and only allowInteraction(true) enables it.
     */
    internal var interactable: Boolean by mutableStateOf(false); private set
    internal var shortClickCompleted: Boolean by mutableStateOf(false); private set
    internal var longClickCompleted: Boolean by mutableStateOf(false); private set
    internal var categoryName: String by mutableStateOf(defaultCategoryName); private set
    internal var songTitle: String by mutableStateOf(defaultSongTitle); private set
    internal var buttonStatus: LullabyButtonStatus by mutableStateOf(LullabyButtonStatus.Idle); private set
    internal var waitingCommand by mutableStateOf(false); private set
    internal var tooltipVisible: Boolean by mutableStateOf(false); private set

    //  Interaction and UI control
    fun allowInteraction(allowed: Boolean) {
        interactable = allowed
    }

    internal fun completeShortClick(completed: Boolean) {
        shortClickCompleted = completed
    }

    internal fun completeLongClick(completed: Boolean) {
        longClickCompleted = completed
    }

    internal fun showTooltip(show: Boolean) {
        tooltipVisible = show
    }

    /**
     * This only stores the flag. Showing or clearing any waiting indicator is up to whoever reads
     * waitingCommand.
     */
    fun toggleWaitingCommand(isWaiting: Boolean) {
        waitingCommand = isWaiting
    }

    //  Playback control
    fun updateCategoryName(name: String) {
        categoryName = name
    }

    fun updateSongTitle(title: String) {
        songTitle = title
    }

    fun updateButtonStatus(status: LullabyButtonStatus) {
        buttonStatus = status
    }

    /**
     * Clears every flag and sets the button status back to Idle. It leaves categoryName and
     * songTitle as they were, so the last shown song survives a reset.
     */
    fun resetState() {
        interactable = false
        shortClickCompleted = false
        longClickCompleted = false
        buttonStatus = LullabyButtonStatus.Idle
        waitingCommand = false
        tooltipVisible = false
    }
}

/** Creates a [LullabyPanelState] that persists across recompositions. */
@Composable
internal fun rememberLullabyPanelState(
    defaultCategoryName: String,
    defaultSongTitle: String,
): LullabyPanelState {
    // Without remember keys, changed default names on recomposition are ignored. Later updates
    // must go through updateCategoryName and updateSongTitle.
    return remember { LullabyPanelState(defaultCategoryName, defaultSongTitle) }
}
