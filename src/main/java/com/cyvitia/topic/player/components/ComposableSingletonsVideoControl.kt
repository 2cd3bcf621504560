/*
 * Holds two shared composable lambdas that draw the rewind and fast-forward icons from drawable
 * resources, each tinted white and sized to fill the container its caller places it in.
 */
package com.cyvitia.topic.player.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cyvitia.topic.player.R

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsVideoControl {
    /**
     * The contentDescription text is what accessibility services read out for this icon.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.rewind_10_seconds),
                contentDescription = "Rewind",
                modifier = Modifier.fillMaxSize(),
                tint = Color.White,
            )
        }
    /**
     * Matches the rewind lambda but loads the forward drawable and is read out as FastForward.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.forward_10_seconds),
                contentDescription = "FastForward",
                modifier = Modifier.fillMaxSize(),
                tint = Color.White,
            )
        }
}
