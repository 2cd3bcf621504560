/*
 * Base class for toast-like notification views placed in a ConstraintLayout. onSetup stores the
 * layout before calling the subclass setup, so the layout must be set before attachNotifyView
 * runs, or reading the lateinit field throws. onResume and onPause map to register and unregister.
 * attachNotifyView adds a view only when no child with its id exists, and pins it to the bottom
 * centre of the layout.
 */
package com.cyvitia.app.v2.features.notify

import android.app.Activity
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cyvitia.app.R
import com.cyvitia.app.util.CommonUtil

@StabilityInferred(parameters = 0)
abstract class NotifyToast {
    abstract fun setup()
    abstract fun register()
    abstract fun unregister()
    lateinit var layout: ConstraintLayout

    fun onSetup(layout: ConstraintLayout) {
        this.layout = layout
        setup()
    }

    fun onPause() {
        unregister()
    }

    fun onResume() {
        register()
    }

    fun attachNotifyView(activity: Activity, view: View) {
        // A view whose id is already in the layout is left alone, so repeated calls do not add it
        // twice.
        if (layout.getViewById(view.id) == null) {
            setBottomConstrain(activity, view)
        }
    }

    private fun setBottomConstrain(activity: Activity, view: View) {
        layout.addView(view)

        // The set is cloned after addView, so it holds the new child and the current constraints
        // of the other children, and applyTo keeps those constraints.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        // Leave more room at the bottom when the bottom navigation is shown
        var linePadding = 24
        if (layout.findViewById<View>(R.id.bottom_navigation) != null && layout.findViewById<View>(R.id.bottom_navigation)
                .visibility == View.VISIBLE
        ) {
            linePadding = 48
        }

        constraintSet.connect(
            view.id,
            ConstraintSet.BOTTOM,
            layout.id,
            ConstraintSet.BOTTOM,
            CommonUtil.convertDpToPixel(linePadding.toFloat(), activity).toInt()
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.LEFT,
            layout.id,
            ConstraintSet.LEFT
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.RIGHT,
            layout.id,
            ConstraintSet.RIGHT
        )

        constraintSet.applyTo(layout)
    }
}
