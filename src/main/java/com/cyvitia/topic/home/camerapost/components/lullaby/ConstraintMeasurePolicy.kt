/*
 * Measures and places a constraint-based container's children through a Measurer. performMeasure
 * solves the constraint set against the incoming constraints and returns the container size.
 * performLayout then places the same measurables within that size. Two integer states are read
 * during measure so that a change to either one reruns this pass.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Int>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measureables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // Read so that content changes trigger a new measure pass
        contentTracker.value

        // This must run before performLayout, because the layout block places children from the
        // solution the Measurer computed in this call.
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measureables,
            optimizationLevel = optimizationLevel
        )

        // Read so that remeasure requests are observed
        remeasureRequesterState.value

        return layout(layoutSize.width, layoutSize.height) {

            with(measurer) {
                performLayout(measureables)
            }
        }
    }
}
