/*
 * Defines two stateless composable icon lambdas, created once as top-level values, for a white
 * back arrow and a white retry icon.
 */
package com.cyvitia.topic.player.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The back arrow is auto-mirrored, so it flips in right-to-left layouts.
 */
internal val lambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}

/**
 * The retry icon is drawn larger than the back arrow, at 32 dp.
 */
internal val lambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = "Retry",
        modifier = Modifier.size(32.dp),
        tint = Color.White
    )
}
