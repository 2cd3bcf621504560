/*
 * Builds the navigation directions for this page's two actions, to pad settings and to QR scan,
 * neither carrying arguments.
 */
package com.cyvitia.app.v2.features.breathing.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class SearchPadFragmentDirections private constructor() {
  companion object {
    fun actionToPadSetting(): NavDirections = ActionOnlyNavDirections(R.id.action_to_pad_setting)

    fun actionToQrcodeScan(): NavDirections = ActionOnlyNavDirections(R.id.action_to_qrcode_scan)
  }
}
