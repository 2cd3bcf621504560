/*
 * Callable that requests a fresh constraint layout pass by toggling a shared boolean state and
 * flagging the inline constraint set.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class LullabyListSheetRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the state forces the layout to be measured again
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Flags the constraint set as dirty so it is applied again rather than reused.
        constraintSet.knownDirty = true
    }
}
