/*
 * Lays out its first two children: a content block at index 0 and an action at index 1. It uses
 * the content's preferred width to decide whether the two fit side by side. The action is measured
 * first so that its width can be taken out of the space given to the content. The content is then
 * measured against what remains. The layout size and the placement both follow from the stacked or
 * side-by-side choice.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

// Places the content and the action side by side, or stacks the action below
// the content when both don't fit in the available width.
internal object BannerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Dropping the minimums lets both children report their natural size instead of being
        // stretched to the banner's minimum width or height.
        val looseConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
        )
        val actionPlaceable = measurables[1].measure(looseConstraints)
        val spacingPx = 16.dp.roundToPx()
        // Takes the content's widest natural width with no height limit and compares it against
        // the row space. For example, with maxWidth 300px, a 100px action and 16px spacing,
        // content wider than 184px forces stacking.
        val newTextWidth = measurables[0].maxIntrinsicWidth(Int.MAX_VALUE)
        // With unbounded width the layout never stacks, because a row always has room.
        val isStacked = constraints.hasBoundedWidth &&
            (newTextWidth + spacingPx + actionPlaceable.width > constraints.maxWidth)
        val stackedSpacingPx = 8.dp.roundToPx()

        val boxPlaceable = measurables[0].measure(
            looseConstraints.copy(
                maxWidth = if (isStacked || !constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    (constraints.maxWidth - actionPlaceable.width - spacingPx).coerceAtLeast(0)
                },
                maxHeight = if (isStacked && constraints.hasBoundedHeight) {
                    (constraints.maxHeight - actionPlaceable.height - stackedSpacingPx).coerceAtLeast(0)
                } else {
                    constraints.maxHeight
                },
            ),
        )

        // A bounded banner always takes its full maximum width so the action sits flush at the
        // end; an unbounded one sizes to content, spacing and action laid end to end.
        val layoutWidth = constraints.constrainWidth(
            if (constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                boxPlaceable.width + spacingPx + actionPlaceable.width
            },
        )
        val layoutHeight = constraints.constrainHeight(
            if (isStacked) {
                boxPlaceable.height + stackedSpacingPx + actionPlaceable.height
            } else {
                maxOf(boxPlaceable.height, actionPlaceable.height)
            },
        )

        return layout(layoutWidth, layoutHeight) {
            if (isStacked) {
                boxPlaceable.placeRelative(x = 0, y = 0)
                // When stacked, the content sits at the top start and the action at the bottom
                // end; placeRelative mirrors x in right-to-left layouts.
                actionPlaceable.placeRelative(
                    x = layoutWidth - actionPlaceable.width,
                    y = layoutHeight - actionPlaceable.height,
                )
            } else {
                boxPlaceable.placeRelative(
                    x = 0,
                    y = Alignment.CenterVertically.align(
                        size = boxPlaceable.height,
                        space = layoutHeight,
                    ),
                )
                actionPlaceable.placeRelative(
                    x = layoutWidth - actionPlaceable.width,
                    y = Alignment.CenterVertically.align(
                        size = actionPlaceable.height,
                        space = layoutHeight,
                    ),
                )
            }
        }
    }
}
