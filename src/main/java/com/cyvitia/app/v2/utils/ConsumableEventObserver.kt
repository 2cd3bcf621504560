/*
 * Observer that passes each event's content to the callback only on first delivery. The consumed
 * flag lives on the shared event, and null content never reaches the callback.
 */
package com.cyvitia.app.v2.utils

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer

@StabilityInferred(parameters = 2)
class ConsumableEventObserver<T>(
    private val onEventConsumeContent: (value: T) -> Unit,
) : Observer<ConsumableEvent<out T>> {

    override fun onChanged(value: ConsumableEvent<out T>) {
        value.getContentIfNotConsumed()?.let(onEventConsumeContent)
    }
}
