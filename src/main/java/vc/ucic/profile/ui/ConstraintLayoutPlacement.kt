/*
 * Places the measured children by passing the placement scope, the measurables and their lookup
 * map to the measurer's performLayout on each call.
 */
package vc.ucic.profile.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val measurableMap: Map<Any, Measurable?>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, measurableMap)
    }
}
