/*
 * Provides the NavDirections for the single action to the mat search destination; the private
 * constructor leaves the companion as the only way to use it.
 */
package com.cyvitia.app.v2.features.breathing.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class PadSettingsFragmentDirections private constructor() {
  companion object {
    fun actionToSearchMat(): NavDirections = ActionOnlyNavDirections(R.id.action_to_search_mat)

  }
}
