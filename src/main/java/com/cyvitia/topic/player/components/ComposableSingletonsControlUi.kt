/*
 * Keeps one shared composable lambda that draws a white back-arrow icon, stored in an object so
 * all callers reuse the same instance.
 */
package com.cyvitia.topic.player.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsControlUi {
    /**
     * The auto-mirrored arrow flips to point right in right-to-left layouts.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White,
            )
        }
}
