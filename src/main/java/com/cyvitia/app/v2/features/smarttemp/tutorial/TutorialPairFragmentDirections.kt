/*
 * Supplies NavDirections without arguments for the three pairing-outcome navigation actions; the
 * private constructor leaves the companion factory functions as the only entry point.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialPairFragmentDirections private constructor() {
  companion object {
    fun actionScanAndPairToConflict(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_and_pair_to_conflict)

    fun actionScanAndPairToConnected(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_and_pair_to_connected)

    fun actionScanAndPairToFail(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_and_pair_to_fail)
  }
}
