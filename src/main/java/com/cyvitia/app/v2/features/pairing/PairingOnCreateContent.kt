/*
 * Hosts the pairing navigation graph, starting at the pairingOptionsScreen route and built by
 * pairingOptionsGraph from the flow flag, shared selection state and language, and draws the
 * activity's BrandPopup after it.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.compose.NavHost

import com.cyvitia.common.ui.component.BrandPopup

@Composable
internal fun PairingOnCreateContent(
    activity: PairingActivity,
    isConnectWifiFlow: Boolean,
    selectedOptionIndex: MutableIntState,
    language: Int,
) {
    NavHost(navController = activity.navController, startDestination = "pairingOptionsScreen") {
        pairingOptionsGraph(isConnectWifiFlow, activity, selectedOptionIndex, language)
    }
    BrandPopup(activity.popupState)
}
