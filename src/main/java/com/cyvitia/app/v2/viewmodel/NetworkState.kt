/*
 * Connectivity result, where HasConnectivity also records whether the auth session is valid.
 */
package com.cyvitia.app.v2.viewmodel

sealed class NetworkState {
    data object Idle : NetworkState()
    data object NoConnectivity : NetworkState()
    data class HasConnectivity(val withValidSession: Boolean) : NetworkState()
}
