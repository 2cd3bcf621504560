/*
 * Builds an argument-free navigation action from the tutorial intro to scan and pair; no instance
 * can be made.
 */
package com.cyvitia.app.v2.features.smarttemp.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvitia.app.R

class TutorialIntroFragmentDirections private constructor() {
    companion object {
        fun actionTutorialToScanAndPair(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tutorial_to_scan_and_pair)
    }
}
