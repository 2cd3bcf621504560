/*
 * Builds the argument-free navigation directions that move from tutorial step two to step three.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialStep2FragmentDirections private constructor() {
    companion object {
        fun actionToPadTutorialStep3(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_pad_tutorial_step_3)
    }
}
