/*
 * Holds the single navigation action from this screen to the choose-plan destination, which
 * carries no arguments.
 */
package com.cyvitia.app.v2.features.iap

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class CuboAiCareFragmentDirections private constructor() {
  companion object {
    fun actionToChoosePlan(): NavDirections = ActionOnlyNavDirections(R.id.action_to_choose_plan)
  }
}
