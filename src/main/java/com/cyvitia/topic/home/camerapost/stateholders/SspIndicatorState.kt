/*
 * Keeps an SspStatus and a breathing-rate text as Compose state for an indicator; resetState puts
 * both back to INIT and the "--" placeholder.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Stable
class SspIndicatorState(sspStatus: SspStatus = SspStatus.INIT) {

    internal var sspStatus by mutableStateOf(sspStatus)
        private set

    internal var breathingRate by mutableStateOf("--")
        private set

    fun resetState() {
        updateStatus(SspStatus.INIT)
        updateBreathingRate("--")
    }

    fun updateBreathingRate(rate: String) {
        breathingRate = rate
    }

    fun updateStatus(status: SspStatus) {
        sspStatus = status
    }

}

@Composable
fun rememberSspIndicatorState() = remember { SspIndicatorState() }
