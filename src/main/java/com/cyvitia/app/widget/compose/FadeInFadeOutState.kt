/*
 * Groups a recompose scope, a current value that starts as a unique fresh object, and a list of
 * animation items.
 */
package com.cyvitia.app.widget.compose

import androidx.compose.runtime.RecomposeScope

private class FadeInFadeOutState<T> {
    var scope: RecomposeScope? = null
    var current: Any? = Any()
    var items: List<FadeInFadeOutAnimationItem<T>> = mutableListOf()
}
