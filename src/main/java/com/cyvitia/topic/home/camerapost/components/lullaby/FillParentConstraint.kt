/*
 * A ConstrainScope block that links the element's top, bottom, start and end to the matching
 * parent edges, anchoring it between the parent's sides on both axes.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.constraintlayout.compose.ConstrainScope

private object FillParentConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {

            top.linkTo(parent.top)

            bottom.linkTo(parent.bottom)

            start.linkTo(parent.start)

            end.linkTo(parent.end)
        }
    }
}
