/*
 * Closed set of pairing progress states that PairingViewModel publishes through its uiState flow.
 */
package com.cyvitia.app.v2.viewmodel.pairing

// ----- 狀態 -----
sealed class PairingState {
    data object Idle : PairingState()
    data object Connecting : PairingState()
    data object Connected : PairingState()
    data object Completed : PairingState()
    data object Incomplete : PairingState()
}
