/*
 * Keeps one shared composable lambda that renders the streaming screen by calling
 * StreamingScreenContentLambda.invoke.
 */
package com.cyvitia.topic.growth.streaming.screens

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsStreamingScreenKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        StreamingScreenContentLambda.invoke()
    }
}
