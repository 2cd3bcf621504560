/*
 * Keeps the values PairingActivity gathers in onCreate and, when called from composable code,
 * shows them by passing each one unchanged to the body composable inside the theme.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.cyvitia.common.ui.theme.BrandTheme

/**
 * Content set by PairingActivity in onCreate, wrapped in the app theme.
 */
internal class PairingActivityOnCreateContent(
    private val activity: PairingActivity,
    private val newPairing: Boolean,
    private val fromSignup: Boolean,
    private val cameraOptionIndex: MutableIntState,
    private val fromSettings: Boolean,
) {
    /**
     * The operator lets an instance be called as content() from composable code.
     */
    @Composable
    operator fun invoke() {
        BrandTheme {
            // The same MutableIntState object is passed on, so the body's writes to it reach
            // whoever created it.
            PairingActivityOnCreateContentBody(
                activity = activity,
                newPairing = newPairing,
                fromSignup = fromSignup,
                cameraOptionIndex = cameraOptionIndex,
                fromSettings = fromSettings,
            )
        }
    }
}
