/*
 * Five argument-free states of the classic pairing flow. Each is a singleton object, so equality
 * checks and when branches match them directly.
 */
package com.cyvitia.app.v2.viewmodel.pairing

sealed class ClassicPairingState {
    data object Idle: ClassicPairingState()
    data object Connected: ClassicPairingState()
    data object Connecting: ClassicPairingState()
    data object Completed: ClassicPairingState()
    data object Incomplete: ClassicPairingState()
}
