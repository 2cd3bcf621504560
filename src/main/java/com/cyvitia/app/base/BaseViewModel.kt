/*
 * Gives each ViewModel subclass a nullable navigator of type N, which Java code sees as a plain
 * field.
 */
package com.cyvitia.app.base

import androidx.lifecycle.ViewModel
import kotlin.jvm.JvmField

abstract class BaseViewModel<N> : ViewModel() {
    @JvmField
    var navigator: N? = null
}
