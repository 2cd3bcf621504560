/*
 * Reports device connectivity and, when online, auth-session validity through a StateFlow of
 * NetworkState. The connection test runs on the caller's thread. The session refresh and validity
 * check run in a coroutine, whose result is published as HasConnectivity.
 */
package com.cyvitia.app.v2.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.common.util.helper.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NetworkStatusViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<NetworkState>(NetworkState.Idle)
    val uiState: StateFlow<NetworkState> get() = _uiState.asStateFlow()

    private fun checkCurrentSession() {
        // The session calls run on Dispatchers.IO, and MutableStateFlow.update is thread-safe, so
        // the state can be set from this coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Refresh the current auth session
                AmplifyClient.updateSession()

                val isSessionValid = AmplifyClient.isSessionValid()

                _uiState.update { NetworkState.HasConnectivity(isSessionValid) }
            } catch (error: Exception) {
                error.handleAuthError {

                    checkExpiredTokenForTimestamp(this)
                    TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                        .result("Fail")
                        .source("NetworkStatus")
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()
                }

                _uiState.update { NetworkState.HasConnectivity(false) }
            }
        }
    }

    /**
     * Checks whether the device is connected.
     * If connected, checks the current session;
     * otherwise reports no connectivity.
     * */
    fun checkNetworkStatus(context: Context) {
        if (NetworkStatusHelper.isConnected(context)) {
            checkCurrentSession()
        } else {
            _uiState.update { NetworkState.NoConnectivity }
        }
    }
}
