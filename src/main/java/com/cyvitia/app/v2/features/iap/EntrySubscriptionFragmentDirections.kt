/*
 * Supplies the two navigation actions that leave the subscription entry screen. Each carries only
 * an action id with no arguments, and the class cannot be instantiated.
 */
package com.cyvitia.app.v2.features.iap

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class EntrySubscriptionFragmentDirections private constructor() {
    companion object {
        fun actionEntryToCuboAiCare(): NavDirections =
            ActionOnlyNavDirections(R.id.action_entry_to_cubo_ai_care)

        fun actionToChoosePlan(): NavDirections = ActionOnlyNavDirections(R.id.action_to_choose_plan)
    }
}
