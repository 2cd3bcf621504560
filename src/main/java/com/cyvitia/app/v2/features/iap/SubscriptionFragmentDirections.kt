/*
 * Navigation directions for the subscription screen. One factory returns an action-only
 * NavDirections for R.id.action_to_ultimate_purchase, which carries no arguments.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cyvitia.app.R

@StabilityInferred(parameters = 1)
class SubscriptionFragmentDirections private constructor() {
    companion object {
        fun actionToUltimatePurchase(): NavDirections =
          ActionOnlyNavDirections(R.id.action_to_ultimate_purchase)
    }
}
