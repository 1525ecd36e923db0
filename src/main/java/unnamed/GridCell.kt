/*
 * Mutable layout record for one grid child: position and span can be reassigned, placeable starts
 * null, and both offsets start at zero.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

internal class GridCell(
    val measurable: Measurable,
    var row: Int,
    var column: Int,
    var rowSpan: Int,
    var columnSpan: Int,
    val alignment: Alignment,
    var placeable: Placeable? = null,
    var offsetX: Int = 0,
    var offsetY: Int = 0
)
