package com.rennomex.event.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A flow row that distributes leftover horizontal space across items in each line.
 *
 * A flow row is a collection of composables that are placed horizontally one next to another.
 * If they don't all fit in the same line, they will be placed on multiple lines like words
 * in a paragraph.
 *
 * Unlike a simple flow row that packs items tightly from left to right,
 * this variant uniformly distributes remaining horizontal space
 * across the items in each line by widening them, so every line fills the full width.
 *
 * Example usage:
 * ```
 * val labels = listOf("Food", "Vegetables", "Movie", "Life", "Style")
 *
 * StaggeredFlowRow(
 *     horizontalSpacing = 8.dp,
 *     verticalSpacing = 8.dp
 * ) {
 *     labels.forEach { label ->
 *          Chip(
 *              label = label,
 *              onSelected = {}
 *          )
 *     }
 * }
 * ```
 *
 * @param modifier The modifier to apply to this layout
 * @param horizontalSpacing Horizontal spacing between children in dp
 * @param verticalSpacing Vertical spacing between lines in dp
 */
@Composable
fun StaggeredFlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // The policy is rebuilt only when a spacing value changes, because both spacings are captured
    // inside it.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Each child's preferred width is read once from its max intrinsic width. The list
                // is kept index-aligned with the measurables.
                val lineWidths = measurables.map { it.maxIntrinsicWidth(constraints.maxHeight) }
                val maxLineWidth = constraints.maxWidth
                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                val verticalSpacingPx = verticalSpacing.roundToPx()
                val measurablesQueue = measurables.toMutableList()
                val lineWidthsQueue = lineWidths.toMutableList()
                val placeablesPerLine = mutableListOf<List<Placeable>>()
                val lineHeights = mutableListOf<Int>()

                while (measurablesQueue.isNotEmpty()) {
                    var availableWidth = 0
                    var currentLineCount = 0
                    for (i in lineWidthsQueue.indices) {
                        // availableWidth already holds one spacing after each accepted item, so
                        // any item after the first fits only if it and all earlier items plus their
                        // gaps stay within maxWidth; the first item of a line is always taken.
                        if (currentLineCount > 0 && lineWidthsQueue[i] + availableWidth > maxLineWidth) break
                        availableWidth += lineWidthsQueue[i] + horizontalSpacingPx
                        currentLineCount++
                    }
                    // Drop the trailing spacing added after the last item, since gaps only sit
                    // between items.
                    val totalWidthInLine = availableWidth - horizontalSpacingPx
                    val remainingWidth = maxLineWidth - totalWidthInLine

                    // Integer division spreads the leftover evenly. With maxWidth 300, widths 100
                    // and 80 and spacing 8, the line is 188, the remainder is 112, and each item
                    // grows by 56 to 156 and 136. Any remainder pixel from the division stays
                    // unused at the end.
                    val additionalSpacingPerItem = remainingWidth / currentLineCount

                    val currentLinePlaceables = measurablesQueue
                        .zip(lineWidthsQueue)
                        .take(currentLineCount)
                        .mapTo(mutableListOf()) { (measurable, maxWidth) ->
                            val adjustedWidth = maxWidth + additionalSpacingPerItem

                            // Min and max are both pinned so the child is forced to the widened
                            // width instead of its natural one.
                            measurable.measure(
                                constraints.copy(
                                    minWidth = adjustedWidth,
                                    maxWidth = adjustedWidth,
                                )
                            )
                        }
                    placeablesPerLine.add(currentLinePlaceables)

                    // Both queues lose the same number of items so measurables and widths stay
                    // paired for the next line.
                    repeat(currentLineCount) {
                        measurablesQueue.removeFirstOrNull()
                        lineWidthsQueue.removeFirstOrNull()
                    }

                    // The last line gets no spacing below it
                    val lineSpacing = if (measurablesQueue.isNotEmpty()) verticalSpacingPx else 0

                    val maxLineHeight = currentLinePlaceables.maxOf { it.height }
                    lineHeights.add(maxLineHeight + lineSpacing)
                }

                // The layout always reports the full max width, and its height is the sum of line
                // heights plus the gaps between lines.
                return layout(maxLineWidth, lineHeights.sum()) {
                    var y = 0
                    for ((lineIndex, line) in placeablesPerLine.withIndex()) {
                        val lineWidthsArr = line.map { it.width }.toIntArray()
                        val xPositions = IntArray(lineWidthsArr.size)
                        // spacedBy uses the same spacing that was subtracted when sizing items, so
                        // items start at the left with even gaps.
                        with(Arrangement.spacedBy(horizontalSpacing)) {
                            arrange(maxLineWidth, lineWidthsArr, xPositions)
                        }
                        for ((index, placeable) in line.withIndex()) {
                            placeable.placeRelative(xPositions[index], y)
                        }
                        // Stored line heights already include the gap below, except for the last
                        // line.
                        y += lineHeights[lineIndex]
                    }
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
