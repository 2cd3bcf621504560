/*
 * A ConstrainScope block that ties each of the element's four edges to the same edge of the
 * parent, so it is anchored on both axes.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.constraintlayout.compose.ConstrainScope

private object FillParentConstraintAlt : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {

            top.linkTo(parent.top)

            bottom.linkTo(parent.bottom)

            start.linkTo(parent.start)

            end.linkTo(parent.end)
        }
    }
}
