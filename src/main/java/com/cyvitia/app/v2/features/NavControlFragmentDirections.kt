/*
 * Builds argument-free NavDirections from navigation action ids; the private constructor means
 * they are reached only through the companion functions.
 */
package com.cyvitia.app.v2.features

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

class NavControlFragmentDirections private constructor() {
  companion object {
    fun actionToPadTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_pad_tutorial)

    fun actionToPadSetting(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_pad_setting)
  }
}
