/*
 * Supplies this screen's two argument-free navigation actions: on to the body-temperature range
 * page, or to the get-info-fail page.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

class TutorialConnectedFragmentDirections private constructor() {
  companion object {
    fun actionToBodyTempRange(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_body_temp_range)

    fun actionToGetInfoFail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_get_info_fail)
  }
}
