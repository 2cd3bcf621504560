/*
 * Gives a factory for argument-free navigation directions to the pad setting action, with a
 * private constructor so only the companion can be used.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialStep5FragmentDirections private constructor() {
    companion object {
        fun actionToPadSetting(): NavDirections = ActionOnlyNavDirections(R.id.action_to_pad_setting)
    }
}
