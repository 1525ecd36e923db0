package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Phone landing layout for four children in this order: logo, confirmation, actions and legal.
 *
 * The actions and the legal links are stacked at the bottom, the confirmation sits right above
 * the actions, and the logo is centered horizontally and vertically in the space above the
 * actions. The confirmation height is counted twice so the centered logo stays clear of it.
 * The layout is at least [Constraints.minHeight] tall.
 */
internal object LandingControlMeasurePolicy : MeasurePolicy {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    // Minimum sizes are dropped so each child measures at its own size rather than being stretched
    // to the layout minimum.
    val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
    val headerLabels = measurables[0].measure(childConstraints)
    val headerChildren = measurables[1].measure(childConstraints)
    val confirmation = measurables[2].measure(childConstraints)
    val actions = measurables[3].measure(childConstraints)

    // The second child's height is counted twice so the first child, centered above it, still
    // fits. Example heights 200, 68, 150, 40 give 200 + 136 + 150 + 40 = 526.
    val centerHeight =
      headerLabels.height +
        headerChildren.height * 2 +
        confirmation.height +
        actions.height
    // With minHeight 800 and 526 needed, the layout is 800 tall; when the content needs more than
    // minHeight, the layout grows to that height.
    val layoutHeight = constraints.minHeight.coerceAtLeast(centerHeight)
    // Example: 800 - 150 - 40 = 610, the top of the third child, with the fourth child directly
    // below it at the bottom.
    val centerTop = layoutHeight - confirmation.height - actions.height
    return layout(width = constraints.maxWidth, height = layoutHeight) {
      placeChildren(
        constraints = constraints,
        layoutTop = centerTop,
        headerLabels = headerLabels,
        headerChildren = headerChildren,
        confirmation = confirmation,
        actions = actions,
      )
    }
  }

  private fun Placeable.PlacementScope.placeChildren(
    constraints: Constraints,
    layoutTop: Int,
    headerLabels: Placeable,
    headerChildren: Placeable,
    confirmation: Placeable,
    actions: Placeable,
  ) {
    // The first child is centered in the space above centerTop: (610 - 200) / 2 = 205.
    headerLabels.placeRelative(
      x = ((constraints.maxWidth - headerLabels.width) / 2f).roundToInt(),
      y = ((layoutTop - headerLabels.height) / 2f).roundToInt(),
    )
    // The second child ends exactly at centerTop: 610 - 68 = 542.
    headerChildren.placeRelative(x = 0, y = layoutTop - headerChildren.height)
    confirmation.placeRelative(x = 0, y = layoutTop)
    actions.placeRelative(x = 0, y = layoutTop + confirmation.height)
  }
}
