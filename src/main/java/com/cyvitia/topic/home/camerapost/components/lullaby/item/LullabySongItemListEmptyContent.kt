/*
 * Lazy-list item that shows the empty-lullaby placeholder, stretched with fillParentMaxSize to the
 * full size of the list's viewport.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.LullabySongItemListEmptyContent() {
    EmptyLullabyContent(
        modifier = Modifier.fillParentMaxSize(),
    )
}
