package com.cyvitia.topic.pairing.wifi.stateholders

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State holder class to manage the Wi-Fi input fields in the application.
 * This class is used to maintain and update the state of the Wi-Fi SSID and password fields.
 * It is used in conjunction with the remember function in a composable to maintain
 * the state across recompositions.
 */
@Stable
class WifiInputState {
    /**
     * The current Wi-Fi SSID entered by the user.
     * It is observed by the UI to update the corresponding input field.
     */
    var wifiSsid by mutableStateOf("")
        /**
         * Only onSsidInput writes this. Because it is backed by mutableStateOf, each write
         * recomposes readers such as WifiInputField.
         */
        private set

    /**
     * The current Wi-Fi password entered by the user.
     * It is observed by the UI to update the corresponding input field.
     */
    var wifiPassword by mutableStateOf("")
        /**
         * Only onPasswordInput writes this, so the value shown always matches the last input
         * received.
         */
        private set

    /**
     * Updates the Wi-Fi SSID state when the user inputs a new name in the SSID field.
     *
     * @param name The new Wi-Fi SSID entered by the user.
     */
    fun onSsidInput(name: String) {
        // No trimming or validation is done, so the raw text, including an empty string, is stored
        // as typed.
        wifiSsid = name
    }

    /**
     * Updates the Wi-Fi password state when the user inputs a new password in the password field.
     *
     * @param password The new Wi-Fi password entered by the user.
     */
    fun onPasswordInput(password: String) {
        wifiPassword = password
    }
}
