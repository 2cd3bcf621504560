/*
 * Builds argument-free navigation actions that lead from the lullaby schedule setting screen back
 * to the schedule list or to the iap navigation destination. Only the companion factories are
 * usable, because the constructor is private.
 */
package com.cyvitia.app.v2.features.lullaby.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

class LullabyScheduleSettingFragmentDirections private constructor() {
  companion object {
    public fun actionToScheduleList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_schedule_list)

    public fun actionLullabyScheduleSettingToIapNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lullaby_schedule_setting_to_iap_navigation)
  }
}
