/*
 * Draws a donut chart of factuality sections on a Canvas and reports which section the user taps.
 * Percentages become degrees, and each section is drawn clockwise from the top with a thin
 * background gap after it. A background circle then fills the middle. The angle of a tap, from
 * touchAngle, is matched against the running end angles of the sections; this updates the
 * highlighted index and passes that section's type to expandSection.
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

import com.rennomex.analysis.domain.FactualitySection
import com.rennomex.analysis.repository.FactualityBucketType

import kotlin.math.PI
import kotlin.math.atan2

/**
 * A tap on any part of the ring past the last section's end angle matches no section and is
 * ignored.
 */
@Composable
fun FactualityPieChartCompose(
    modifier: Modifier,
    charts: List<FactualitySection>,
    chartSize: Dp = 200.dp,
    strokeWidth: Dp = 16.dp,
    initialSelectedIndex: Int = -1,
    expandSection: (FactualityBucketType) -> Unit
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    val sweeps =
        charts.map { it.percentage.toFloat() * 360f / 100f } // normalize percentage (0-100) to 360 degrees
    var sweepAngle = 270f // start the chart at 270 degrees
    // Keyed on initialSelectedIndex, so a new initial value replaces the user's selection; -1
    // matches no index, so nothing is highlighted.
    var selectedIndex by remember(initialSelectedIndex) { mutableIntStateOf(initialSelectedIndex) }
    // end angle of each section, used to find the tapped section
    val cumulativeSweeps = mutableListOf<Float>()

    if (sweeps.isNotEmpty()) {
        // Filled after composition, so with sweeps 90, 180 and 90 the list becomes 90, 270 and
        // 360.
        LaunchedEffect(charts) {
            cumulativeSweeps.add(sweeps.first())
            for (i in 1 until sweeps.size) {
                cumulativeSweeps.add(sweeps[i] + cumulativeSweeps[i - 1])
            }
        }
        Canvas(
            modifier = modifier
                .size(chartSize)
                .pointerInput(charts) {
                    detectTapGestures { offset ->
                        val angle = touchAngle(
                            size.width.toFloat(),
                            size.height.toFloat(),
                            offset.x,
                            offset.y,
                            360f
                        )
                        // The first end angle at or past the tap wins: with ends 90, 270 and 360,
                        // a tap at the right (90°) picks index 0 and a tap at the left (270°)
                        // picks index 1.
                        for (i in cumulativeSweeps.indices) {
                            if (angle <= cumulativeSweeps[i]) {
                                selectedIndex = i
                                expandSection(charts[i].type)
                                break
                            }
                        }
                    }
                }
        ) {
            // Reset because the draw block can run again without recomposition and would otherwise
            // continue from the previous pass's end angle.
            sweepAngle = 270f
            sweeps.forEachIndexed { index, sweep ->
                val section = charts[index].type
                val baseColor = getColorForType(section)
                val sectionAngle = sweepAngle
                // One degree is held back from each section for the gap arc drawn below.
                val inset = sweep - 1f

                drawArc(
                    color = baseColor,
                    startAngle = sectionAngle,
                    sweepAngle = inset,
                    useCenter = false,
                    style = Stroke(width = if (selectedIndex == index) strokeWidth.toPx() * 1.3f else strokeWidth.toPx())
                )

                sweepAngle += sweep

                // Covers the held-back last degree of the section, e.g. 359° to 360° for a 90°
                // section that starts at 270°.
                drawArc(
                    color = backgroundColor,
                    startAngle = sweepAngle - 1f,
                    sweepAngle = 1f,
                    useCenter = false,
                    style = Stroke(width = strokeWidth.toPx())
                )
            }

            // The radius reaches the inner edge of a normal stroke, so it also hides the inner
            // part of the 1.3× wider selected stroke and that section grows outward only.
            drawCircle(color = backgroundColor, radius = ((chartSize - strokeWidth) / 2f).toPx())
        }
    }
}


/* ---------------- helpers ---------------- */

// angle of the touch point around the chart center, measured clockwise from the top
private fun touchAngle(
    sizeWidth: Float,
    sizeHeight: Float,
    touchX: Float,
    touchY: Float,
    chartDegrees: Float
): Double {
    // Offset of the touch from the canvas center.
    val x = touchX - sizeWidth * 0.5f
    val y = touchY - sizeHeight * 0.5f
    // With screen y pointing down, atan2 gives degrees clockwise from the right; adding 90° moves
    // zero to the top, for a range of -90° to 270°.
    val angle = Math.toDegrees(atan2(y.toDouble(), x.toDouble()) + PI / 2)
    // Negative results come from the upper-left quarter, e.g. -45° becomes 315°.
    return if (angle < 0) angle + chartDegrees else angle
}

/**
 * The when has no else branch, so every FactualityBucketType value must have a color listed here.
 */
fun getColorForType(type: FactualityBucketType): Color = when (type) {
    FactualityBucketType.VERY_LOW -> Color(0xFFDADBD6)
    FactualityBucketType.LOW -> Color(0xFFA6A6A1)
    FactualityBucketType.MIXED -> Color(0xFF767774)
    FactualityBucketType.HIGH -> Color(0xFF555555)
    FactualityBucketType.VERY_HIGH -> Color(0xFF393938)
}
