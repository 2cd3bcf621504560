/*
 * Builds argument-free navigation actions that lead from the lullaby schedule list screen to the
 * schedule setting screen or to the iap navigation destination. Only the companion factories are
 * usable, because the constructor is private.
 */
package com.cyvitia.app.v2.features.lullaby.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

class LullabyScheduleListFragmentDirections private constructor() {
  companion object {
    public fun actionToScheduleSetting(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_schedule_setting)

    public fun actionLullabyScheduleListToIapNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lullaby_schedule_list_to_iap_navigation)
  }
}
