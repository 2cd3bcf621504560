/*
 * Places an element directly below the given title bar and runs it down to the parent's bottom. No
 * start or end links are set here.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleBarConstraint(
    private val titleBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {

            // fillToConstraints makes the height equal the gap between the title bar's bottom and
            // the parent's bottom.
            height = Dimension.fillToConstraints

            top.linkTo(titleBar.bottom)

            bottom.linkTo(parent.bottom)
        }
    }
}
