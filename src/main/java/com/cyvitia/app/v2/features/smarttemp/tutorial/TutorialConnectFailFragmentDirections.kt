/*
 * Supplies this screen's only navigation action, an argument-free move to the connected
 * destination.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

class TutorialConnectFailFragmentDirections private constructor() {
  companion object {
    fun actionToConnected(): NavDirections = ActionOnlyNavDirections(R.id.action_to_connected)
  }
}
