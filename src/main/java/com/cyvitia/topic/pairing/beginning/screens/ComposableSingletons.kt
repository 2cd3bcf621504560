/*
 * Holds a preview lambda that renders PairingBeginningScreen with a freshly remembered navigation
 * controller.
 */
package com.cyvitia.topic.pairing.beginning.screens

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletons {
  internal val screenPreviewContent: @Composable () -> Unit = {
      PairingBeginningScreen(controller = rememberNavController())
  }
}
