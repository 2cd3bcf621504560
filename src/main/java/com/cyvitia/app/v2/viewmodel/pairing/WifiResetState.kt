/*
 * Closed set of UI states for a camera Wi-Fi reset, from Idle through Connecting and Connected to
 * Completed or Incomplete.
 */
package com.cyvitia.app.v2.viewmodel.pairing

sealed class WifiResetState {
    data object Idle : WifiResetState()

    data object Connecting : WifiResetState()

    data object Connected : WifiResetState()

    data object Completed : WifiResetState()

    data object Incomplete : WifiResetState()
}
