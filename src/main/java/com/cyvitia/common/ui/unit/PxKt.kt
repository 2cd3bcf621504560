@file:JvmName("PxKt")

package com.cyvitia.common.ui.unit

import androidx.compose.runtime.Stable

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
