@file:JvmName("PxKt")

package com.cyvitia.common.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

// --------------------------------------------------
// - Extensions -----------------------------------
// --------------------------------------------------
@Stable
val Int.px: Px get() = Px(this.toFloat())

/**
 * Narrowed to Float, so digits past about seven significant places are lost.
 */
@Stable
val Double.px: Px get() = Px(this.toFloat())

/** Short form of [Px.toDp] scaled by width, as CameraPanel writes it: `20.px.dp`. */
val Px.dp: Dp @Composable @ReadOnlyComposable get() = toDp()
