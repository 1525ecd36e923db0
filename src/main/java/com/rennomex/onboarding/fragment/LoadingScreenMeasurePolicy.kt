/*
 * Builds a measure policy that measures children through the shared measurer with the given DSL
 * and revision, then places them at the size it reports.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal fun LoadingScreenMeasurePolicy(
    firstState: MutableState<*>,
    measurer: Measurer2,
    dsl: ConstraintSetForInlineDsl,
    revision: Int,
    secondState: MutableState<*>
) = MeasurePolicy { measurables, constraints ->
    val placeables = mutableMapOf<Measurable, Placeable>()

    val (determinedWidth, determinedHeight) = with(measurer) {
        // The value is read but unused, so a change to this state re-runs the measurement.
        firstState.value
        performMeasure(constraints, layoutDirection, dsl, measurables, placeables, revision)
    }
    // Read after measuring for the same reason.
    secondState.value

    layout(determinedWidth, determinedHeight) {
        with(measurer) {
            performLayout(measurables, placeables)
        }
    }
}
