/*
 * Mutable holder for the fade animation's recompose scope, current key and animated items.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.runtime.RecomposeScope

internal class FadeInFadeOutState<T> {
    var scope: RecomposeScope? = null
    var current: Any? = Any()
    var items = mutableListOf<FadeInFadeOutAnimationItem<T>>()
}
