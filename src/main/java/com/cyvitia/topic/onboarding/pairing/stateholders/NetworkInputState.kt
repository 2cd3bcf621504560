/*
 * Holds the network name and password the user types, both starting empty. Screens can read them,
 * but can change them only through the two input methods.
 */
package com.cyvitia.topic.onboarding.pairing.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Stable
class NetworkInputState {
    var networkName by mutableStateOf("")
        private set
    var networkPassword by mutableStateOf("")
        private set

    fun onNetworkNameInput(name: String) {
        networkName = name
    }

    fun onNetworkPasswordInput(password: String) {
        networkPassword = password
    }
}

@Composable
fun rememberNetworkInputState(): NetworkInputState = remember { NetworkInputState() }
