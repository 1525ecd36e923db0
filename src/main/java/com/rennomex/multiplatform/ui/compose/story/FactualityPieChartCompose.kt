/*
 * Draws factuality buckets as a ring chart and reports which slice is tapped. Percentages become
 * sweeps laid clockwise from the top, each drawn one degree short with the background color
 * filling the gap. Taps are turned into an angle by touchAngleDegrees and matched against running
 * sweep totals, which set the thicker highlighted slice and call onSliceSelected.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import kotlin.math.PI
import kotlin.math.atan2

@Composable
fun FactualityPieChartCompose(
    modifier: Modifier,
    list: List<StoryFactualitySection>,
    diameter: Dp = 200.dp,
    strokeWidth: Dp = 16.dp,
    initialSelectedIndex: Int = -1,
    onSliceSelected: (type: FactualityBucketType) -> Unit
) {
  val backgroundColor = MaterialTheme.colorScheme.background

  val percentages = list.map { it.percentage.toFloat() }
  // A percentage becomes its share of a full turn, so 25 gives 90 degrees.
  val sweeps = percentages.map { it * 360 / 100 }

  // Compose angles run clockwise from three o'clock, so 270 is the top of the ring.
  var startAngle = 270f
  // Keyed on initialSelectedIndex, so a new initial value replaces a selection made by tapping.
  var selectedIndex by remember(initialSelectedIndex) { mutableIntStateOf(initialSelectedIndex) }
  val cumulativeSweeps = mutableListOf<Float>()

  // An empty list draws nothing and handles no taps.
  if (sweeps.isEmpty()) return

  // Running totals mark where each slice ends: sweeps of 90, 180 and 90 give 90, 270 and 360.
  LaunchedEffect(list) {
    cumulativeSweeps.add(sweeps.first())
    for (i in 1 until sweeps.size) {
      cumulativeSweeps.add(sweeps[i] + cumulativeSweeps[i - 1])
    }
  }

  Canvas(
      modifier =
          modifier
              .size(diameter)
              .pointerInput(list) {
                detectTapGestures { offset ->
                  val touchAngle =
                      touchAngleDegrees(
                          size.width.toFloat(), size.height.toFloat(), offset.x, offset.y, 360f)

                  // The first total at or above the touch angle wins, so with the totals above a
                  // tap at 120 degrees selects index 1; angles past the last total select nothing.
                  cumulativeSweeps.forEachIndexed { index, sweep ->
                    if (touchAngle <= sweep) {
                      selectedIndex = index
                      onSliceSelected(list[index].type)
                      return@detectTapGestures
                    }
                  }
                }
              }) {
        startAngle = 270f
        sweeps.forEachIndexed { index, sweep ->
          // Drawing with gap
          drawArc(
              color = getColorForType(list[index].type),
              startAngle = startAngle,
              sweepAngle = sweep - 1,
              useCenter = false,
              style =
                  Stroke(
                      when (selectedIndex) {
                        index -> strokeWidth.toPx() * 1.3f
                        else -> strokeWidth.toPx()
                      }))

          // Gap
          drawArc(
              color = backgroundColor,
              startAngle = startAngle + sweep - 1,
              sweepAngle = 1f,
              useCenter = false,
              style = Stroke(strokeWidth.toPx()))
          startAngle += sweep
        }

        // Covers everything inside the normal stroke's inner edge, so the selected slice only
        // thickens outward.
        drawCircle(
            color = backgroundColor,
            radius = ((diameter - strokeWidth) / 2).toPx())
      }
}

fun toDegrees(rad: Double): Double = rad * (180.0 / PI)

// Angle of the touch point around the chart centre, clockwise from the top, wrapped by chartDegrees
fun touchAngleDegrees(width: Float, height: Float, touchX: Float, touchY: Float, chartDegrees: Float): Double {
  val y = touchY - height * 0.5f
  val x = touchX - width * 0.5f
  // With y pointing down, atan2 runs clockwise from three o'clock; adding a quarter turn moves
  // zero to the top, so a touch straight left gives 270.
  val angle = atan2(y.toDouble(), x.toDouble()) + PI / 2
  val angleDegrees = toDegrees(angle)
  // Results lie from -90 to 270; negatives wrap, so -10 becomes 350 when chartDegrees is 360.
  return if (angleDegrees < 0) (angleDegrees + chartDegrees) else angleDegrees
}

fun getColorForType(type: FactualityBucketType): Color {
  // As an expression this when must cover every bucket type, so a new type needs a color here.
  return when (type) {
    FactualityBucketType.HIGH -> Color(0xFF555555)
    FactualityBucketType.MIXED -> Color(0xFF666462)
    FactualityBucketType.LOW -> Color(0xFF999795)
    FactualityBucketType.VERY_HIGH -> Color(0xFF1A1A19)
    FactualityBucketType.VERY_LOW -> Color(0xFFF7F7F7)
  }
}
