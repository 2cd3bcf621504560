/*
 * Navigation directions for the cough alert settings fragment, holding one action with no
 * arguments that leads to iap_navigation.
 */
package com.cyvitia.app.v2.features.setting.general

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class SubSettingCoughAlertFragmentDirections private constructor() {
  companion object {
    fun actionCoughAlertToIapNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cough_alert_to_iap_navigation)
  }
}
