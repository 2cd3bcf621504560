/*
 * Keeps the Compose state behind the lullaby list bottom sheet and changes it only through its own
 * methods, because every setter except the volume-drag flag is private. Callers feed it song data
 * with updateSongCollection and pick a category with selectCategory. currentSongList is derived
 * from those two values and recomputes whenever either changes. Opening, closing and toasts are
 * passed on to the injected BottomSheetState and ToastState. rememberLullabyListSheetState builds
 * one instance per composition.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.component.toast.ToastState
import com.cyvitia.common.ui.component.toast.rememberToastState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Holds all states of the lullaby list bottom sheet. */
class LullabyListSheetState(
    internal val forSchedule: Boolean,
    internal val bottomSheetState: BottomSheetState,
    internal val toastState: ToastState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Starts as true and changes only when openSheet passes a new value.
     */
    internal var forNewVersion: Boolean by mutableStateOf(true); private set
    internal var loading by mutableStateOf(false); private set
    internal var selectedCategory: LullabyCategory by mutableStateOf(LullabyCategory.Favorite); private set
    // Backed by a snapshot map under the key "songCollection"; reading before the first update throws
    private var songCollection: Map<LullabyCategory, List<LullabySong>> by mutableStateMapOf<String, Map<LullabyCategory, List<LullabySong>>>()
    /**
     * The catch covers reads that happen before updateSongCollection has run. A category with no
     * entry also yields an empty list. For example, if only Favorite was supplied and another
     * category is selected, the list is empty.
     */
    internal val currentSongList: List<LullabySong> by derivedStateOf { try { songCollection[selectedCategory] ?: emptyList() } catch (e: Exception) { emptyList() } }
    /**
     * This is the only field with a public setter, so the sheet UI can flip it directly while a
     * volume change is in progress.
     */
    internal var isVolumeChanging: Boolean by mutableStateOf(false)
    /**
     * The volume starts at 100 until updateVolumeValue stores another value.
     */
    internal var currentVolumeValue: Int by mutableIntStateOf(100); private set
    internal var loopModeEnable by mutableStateOf(true); private set
    internal var currentLoopMode by mutableStateOf(LullabyLoopMode.Forever); private set

    /**
     * Sets the mode and its enabled flag together, so the UI never sees a new mode with a stale
     * enabled state.
     */
    fun switchLoopMode(mode: LullabyLoopMode, enable: Boolean) {
        currentLoopMode = mode
        loopModeEnable = enable
    }

    fun dismissSheet(onClose: () -> Unit = {}) {
        bottomSheetState.closeSheet(onClose)
    }

    /**
     * The flag is stored before the sheet opens, so the content drawn on opening reads the new
     * value.
     */
    fun openSheet(forNewVersion: Boolean) {
        this.forNewVersion = forNewVersion
        bottomSheetState.openSheet()
    }

    fun selectCategory(category: LullabyCategory) { selectedCategory = category }

    fun showLoading(show: Boolean) { loading = show }

    /**
     * toastState.show runs inside a coroutine launched on the remembered scope, so the caller
     * returns without waiting for the toast.
     */
    fun showToast(message: String) {
        coroutineScope.launch { toastState.show(message) }
    }

    fun updateSongCollection(collection: Map<LullabyCategory, List<LullabySong>>) {
        songCollection = collection
    }

    fun updateVolumeValue(value: Int) {
        currentVolumeValue = value
    }
}

/** Creates a [LullabyListSheetState] that persists across recompositions. */
@Composable
internal fun rememberLullabyListSheetState(forSchedule: Boolean = false): LullabyListSheetState {
    val bottomSheetState = rememberBottomSheetState()
    val toastState = rememberToastState()
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so forSchedule and the three states are captured once, and a later
    // different forSchedule does not rebuild the holder.
    return remember { LullabyListSheetState(forSchedule, bottomSheetState, toastState, coroutineScope) }
}
