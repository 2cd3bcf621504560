/*
 * Builds an argument-free navigation action from the pair failure page back to the intro; no
 * instance can be made.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialPairFailFragmentDirections private constructor() {
    companion object {
        fun actionPairFailToIntro(): NavDirections =
            ActionOnlyNavDirections(R.id.action_pair_fail_to_intro)
    }
}
