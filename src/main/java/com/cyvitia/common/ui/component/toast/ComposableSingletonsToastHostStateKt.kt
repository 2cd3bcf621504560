/*
 * Holds one shared composable that takes a ToastData and draws nothing, for use as empty toast
 * content.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.runtime.Composable

internal class ComposableSingletonsToastHostStateKt {
  companion object {
    // Toast content that renders nothing.
    val lambda1: @androidx.compose.runtime.Composable (com.cyvitia.common.ui.component.toast.ToastData) -> kotlin.Unit = @Composable {
    }
  }
}
