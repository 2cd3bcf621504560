/*
 * Holds the carousel's drawable ids for the intro screen; array index equals pager position, so
 * reordering or adding entries changes the pages shown.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.cyvitia.app.R

@StabilityInferred(parameters = 0)
class TutorialIntroViewModel : ViewModel() {
    val adImages = arrayOf(
        R.drawable.tutorial_carousel_1,
        R.drawable.tutorial_carousel_2,
        R.drawable.tutorial_carousel_3,
    )
}
