/*
 * Each invocation returns a new MutableIntState holding -1, through the function type it
 * implements.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object SelectedOptionIndexFactory : () -> MutableIntState {

    override fun invoke(): MutableIntState = mutableIntStateOf(-1)
}
