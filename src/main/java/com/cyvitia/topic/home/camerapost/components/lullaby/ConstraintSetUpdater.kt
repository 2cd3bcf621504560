/*
 * Each call snapshots the layout scope's container object as a new RawConstraintSet and routes it
 * either into the start and end states or into the channel.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {

        val newSet = RawConstraintSet(scope.containerObject.clone())

        // While either state is still null, start and end both receive the same snapshot. Once
        // both are set, later snapshots go to the channel and the states are left unchanged.
        if (start.value == null || end.value == null) {

            start.value = newSet
            end.value = start.value

        } else {

            // trySend does not suspend, and its result is not checked here.
            channel.trySend(newSet)
        }
    }
}
