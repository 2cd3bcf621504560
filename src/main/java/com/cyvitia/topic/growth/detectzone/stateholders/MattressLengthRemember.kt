/*
 * Creates one MattressLengthState per composition position and returns that same instance on every
 * recomposition.
 */
@file:JvmName("MattressLengthStateKt")

package com.cyvitia.topic.growth.detectzone.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberMattressLengthState(): MattressLengthState {
    return remember { MattressLengthState() }
}
