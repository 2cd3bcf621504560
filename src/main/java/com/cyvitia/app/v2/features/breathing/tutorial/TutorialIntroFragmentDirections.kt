/*
 * Builds the argument-free NavDirections for the action from the intro to the disclaimer; the
 * private constructor leaves only the companion factory.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

@StabilityInferred(parameters = 1)
class TutorialIntroFragmentDirections private constructor() {
    companion object {
        fun actionToTutorialDisclaimer(): NavDirections = ActionOnlyNavDirections(R.id.action_to_tutorial_disclaimer)
    }
}
