/*
 * Dialog base class whose public addListener and removeListener calls forward to each subclass's
 * abstract register and unregister hooks.
 */
package com.cyvitia.app.v2.features.notify

import android.app.AlertDialog
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
abstract class NotifyDialog(context: Context) : AlertDialog(context) {
    fun addListener() {
        register()
    }

    abstract fun register()

    fun removeListener() {
        unregister()
    }

    abstract fun unregister()
}
