/*
 * Supplies a no-argument NavDirections for the step-5 action; the fragment itself navigates by the
 * raw id and passes its arguments.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialStep4BabyZoneFragmentDirections private constructor() {
    companion object {
        fun actionToPadTutorialStep5(): NavDirections = ActionOnlyNavDirections(
            R.id.action_to_pad_tutorial_step_5
        )
    }
}
