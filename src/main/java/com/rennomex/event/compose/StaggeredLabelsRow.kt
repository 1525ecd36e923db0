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
 * Lays children out in rows, widening the items of each row so the row fills the whole available
 * width.
 */
@Composable
fun StaggeredFlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
){
    // Remembers the measure policy for the given spacings.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing){
        object : MeasurePolicy{
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Gets max intrinsic width of items for size calculation
                val itemsWidth = measurables.map { it.maxIntrinsicWidth(constraints.maxHeight) }
                // The layout always takes the full maximum width, whatever the items measure.
                val width = constraints.maxWidth
                var leftSpacing: Int = horizontalSpacing.roundToPx()
                var topSpacing: Int = verticalSpacing.roundToPx()
                // Item widths and measurables (copies)
                val itemsWidthList = itemsWidth.toMutableList()
                val measurablesList = measurables.toMutableList()
                // Holds item rows during pass to place them properly during arrangement
                val rowPlaceables = mutableListOf<List<Placeable>>()
                // Rows height calculated during measurement(!)
                val rowsHeight = mutableListOf<Int>()
                // Measurement continues while items are left for measurement
                while (measurablesList.isNotEmpty()){
                    var rowWidth = 0
                    var itemsInRow = 0

                    // Calculates items that are fitting in current row (to calculate extra space)
                    while(itemsInRow < itemsWidthList.size && (itemsInRow == 0 || rowWidth + itemsWidthList[itemsInRow] <= width)){
                        val indexItemWidth = itemsWidthList[itemsInRow]
                        rowWidth += indexItemWidth + leftSpacing
                        itemsInRow++
                    }

                    // Drops the spacing counted after the last item, so 220 becomes 210.
                    rowWidth -= leftSpacing
                    // Splits the leftover evenly: (300 - 210) / 2 = 45, so each item becomes 145
                    // wide. Integer division drops the remainder, so a row can end up to
                    // itemsInRow - 1 px short.
                    val extraSpace = (width - rowWidth) / itemsInRow

                    val rowItems = measurablesList.zip(itemsWidthList)
                        .take(itemsInRow).map {
                            // Min and max width are equal, so each item is measured at exactly its
                            // stretched width.
                            val widthConstraint = it.second + extraSpace
                            val rowConstraint = constraints.copy(
                                minWidth = widthConstraint,
                                maxWidth = widthConstraint
                            )
                            // 'it' here contains pairs of measurable and widths
                            it.first.measure(rowConstraint)
                        }
                    // Added measured rowItems
                    rowPlaceables.add(rowItems)

                    // Removes added items, so we wont measure them again
                    repeat(itemsInRow){
                        // Items are consumed from the front, so the rows keep the children's
                        // order.
                        itemsWidthList.removeFirstOrNull()
                        measurablesList.removeFirstOrNull()
                    }

                    // Defining height for row based on row items measured heights
                    val spacing = if (measurablesList.isNotEmpty()){ topSpacing}else { 0 }
                    // Only rows followed by another row include the vertical gap, so the total
                    // height is the row heights plus the gaps between them.
                    val rowHeight = rowItems.maxOf { it.height } + spacing
                    rowsHeight.add(rowHeight)
                }
                // Layouts items for given size & constraints from MeasureScope
                return layout(
                    width = width,
                    height = rowsHeight.sum()
                ){
                    var rowY = 0
                    rowPlaceables.forEachIndexed{ rowIndex, row ->
                        // Gets widths from measured items for row to arrange
                        val rowWidths = row.map { it.width }.toIntArray()
                        // Result array for placing items
                        val rowXS = IntArray(rowWidths.size){0}
                        // Default item arrangement with equal horizontal spacing
                        with(Arrangement.spacedBy(horizontalSpacing)){
                            // spacedBy packs the items from the start with the gap between them;
                            // the stretched widths then fill the row, for example 145 + 10 + 145 =
                            // 300.
                            arrange(
                                totalSize = width,
                                sizes = rowWidths,
                                outPositions = rowXS
                            )
                        }
                        row.zip(rowXS.toTypedArray()){ measurable, left ->
                            measurable.placeRelative(left, rowY)
                        }
                        // The stored row height already includes the vertical gap below the row.
                        rowY += rowsHeight[rowIndex]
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
