/*
 * Keeps one shared composable lambda that renders the aiming screen by calling
 * BabyAimingContentLambda.invoke.
 */
package com.cyvitia.topic.growth.streaming.screens

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsBabyAimingScreenKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        BabyAimingContentLambda.invoke()
    }
}
