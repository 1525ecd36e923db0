/*
 * Draws a donut chart of ownership shares on a Canvas and turns taps into slice selections.
 * Percentages become sweep angles, drawn clockwise from the top and also summed into running
 * totals. calculateTouchAngle converts a tap into the same clockwise-from-top frame, and the
 * totals map it to a slice. The chosen slice is held in local state, drawn thicker, and its text
 * is passed to expandSection.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.event.model.Ownership

import kotlin.math.PI

@Composable
fun OwnershipPieChartCompose(
    modifier: Modifier,
    charts: List<Ownership>,
    chartSize: Dp = 200.dp,
    strokeWidth: Dp = 16.dp,
    selectedIndex: Int = -1,
    expandSection: (String) -> Unit,
) {
    val background = MaterialTheme.colorScheme.background
    val totalValue = charts.map { it.percent }
    // A share out of 100 becomes degrees, so 50 gives 180 and 25 gives 90; shares summing below
    // 100 leave the rest of the ring undrawn.
    val sweepAngles = totalValue.map { (it * 360.toFloat()) / 100 }
    // Each angle is calculated as (portion out of 100) * 360

    // Start drawing from the top
    val initialAngle = 270f
    // drawArc measures clockwise from the 3 o'clock position, so 270 is the top.
    var startAngle = initialAngle // Starting angle for each slice

    // Keyed on selectedIndex, so a new value from the caller replaces any slice chosen by tapping.
    var selectedSlice by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }

    val cumulativeAngles = remember(sweepAngles) { mutableListOf<Float>() }
    LaunchedEffect(sweepAngles) {
        // Sweeps 180, 90, 90 become totals 180, 270, 360; charts must not be empty, since first()
        // throws on an empty list.
        cumulativeAngles.add(sweepAngles.first())
        for (i in 1 until sweepAngles.size) {
            cumulativeAngles.add(cumulativeAngles[i - 1] + sweepAngles[i])
        }
    }

    Canvas(
        modifier = modifier
            .size(chartSize)
            .pointerInput(cumulativeAngles, charts) {
                detectTapGestures(
                    onTap = tap@{ offset ->
                        val touchAngle = calculateTouchAngle(
                            size.width.toFloat(),
                            size.height.toFloat(),
                            offset.x,
                            offset.y,
                            360f,
                        )

                        // The first total at or above the tap angle wins, so with totals 180, 270,
                        // 360 a tap at 200 selects index 1. Only the angle counts, so taps in the
                        // hole also select a slice.
                        cumulativeAngles.forEachIndexed { index, angle ->
                            if (touchAngle <= angle) {
                                selectedSlice = index
                                expandSection(charts[index].text)
                                return@tap
                            }
                        }
                    }
                )
            },
        onDraw = {
            startAngle = initialAngle
            // Draw each section of the pie chart
            sweepAngles.forEachIndexed { index, sweepAngle ->
                val percentColor = charts[index].color
                val strokeWidthPx: Float
                if (selectedSlice == index) {
                    strokeWidthPx = strokeWidth.toPx() * 1.3f
                } else {
                    strokeWidthPx = strokeWidth.toPx()
                }
                // parseColor takes a string such as "#2B6B92" and throws on one it cannot parse;
                // one degree is trimmed to leave room for the separator.
                drawArc(
                    color = Color(android.graphics.Color.parseColor(percentColor)),
                    startAngle = startAngle,
                    sweepAngle = sweepAngle - 1,
                    useCenter = false,
                    style = Stroke(width = strokeWidthPx),
                )
                // Advancing first puts the 1-degree background separator at the slice's end, e.g.
                // 449 to 450 for 180 degrees starting at 270.
                startAngle += sweepAngle

                // Draw background color near each arc such that there is a gap in
                // the arcs representing each data slice.
                drawArc(
                    color = background,
                    startAngle = startAngle - 1f,
                    sweepAngle = 1f,
                    useCenter = false,
                    style = Stroke(
                        width = strokeWidth.toPx(),
                    )
                )
            }

            drawCircle(
                color = background, // Center circle to create a donut chart
                radius = ((chartSize - strokeWidth) / 2).toPx()
            )
        }
    )
}

// Angle of the touch point in degrees, measured clockwise from the top of the chart
private fun calculateTouchAngle(
    width: Float,
    height: Float,
    touchX: Float,
    touchY: Float,
    chartDegrees: Float,
): Double {
    // On y-down screen coordinates atan2 runs clockwise from the right; the quarter turn moves
    // zero to the top, so straight above gives -90 + 90 = 0.
    val toDegrees = Math.toDegrees(
        Math.atan2(
            (touchY - height * 0.5f).toDouble(),
            (touchX - width * 0.5f).toDouble(),
        ) + (PI / 2)
    )
    // Values lie in (-90, 270] here; adding a full turn maps negatives into [0, 360), e.g. -45
    // becomes 315.
    return if (toDegrees < 0) toDegrees + chartDegrees else toDegrees
}
