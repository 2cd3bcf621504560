/*
 * Builds navigation directions from the plan-choice screen: one action carries no arguments, and
 * the other packs the subscription type into a Bundle under the key "subscriptionType".
 */
package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class ChoosePlanFragmentDirections private constructor() {
  private data class ActionToSubscriptionSuccess(
    val subscriptionType: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_subscription_success

    /**
     * Each read builds a new Bundle, so a caller that changes it does not affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("subscriptionType", this.subscriptionType)
        return result
      }
  }

  companion object {
    fun actionToUltimateTrial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_ultimate_trial)

    fun actionToSubscriptionSuccess(subscriptionType: String): NavDirections =
        ActionToSubscriptionSuccess(subscriptionType)
  }
}
