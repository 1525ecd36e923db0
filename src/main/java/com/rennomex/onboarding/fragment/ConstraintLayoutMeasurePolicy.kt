/*
 * Measures and places constraint layout children by handing the work to a Measurer2: measure gets
 * the container size from the constraint set, layout direction, children and revision, then the
 * placement block asks the same measurer to position them.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    private val layoutFlag: MutableState<*>,
    private val measurer: Measurer2,
    private val dsl: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val sizeFlag: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Starts empty on each pass and is given to both measurer calls, so placement works from
        // the same map that measurement received.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Reading the state makes this measure pass observe it.
        layoutFlag.value
        val layoutSize: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            dsl,
            measurables,
            placeables,
            revision
        )
        // Read only so it is observed, after measuring; its value is discarded.
        sizeFlag.value
        return layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
