/*
 * Draws ownership shares as a ring on a Canvas and maps taps to slices. Each share's percent
 * becomes a sweep in degrees, and the running totals of those sweeps are the slice boundaries. The
 * tap handler walks those boundaries to pick a slice, thickens its stroke and reports its text
 * through onSelect. Slices run clockwise from the top, with a one-degree background gap after
 * each, and a filled background circle covers the center.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.extensions.getSafeColor

import kotlin.math.PI
import kotlin.math.atan2

@Composable
fun OwnershipPieChartCompose(
    modifier: Modifier,
    ownerships: List<Ownership>,
    diameter: Dp = 200.dp,
    strokeWidth: Dp = 16.dp,
    selectedIndex: Int = -1,
    onSelect: (String) -> Unit
) {
    val background: Color = MaterialTheme.colorScheme.background
    // The percent is a whole number scaled to degrees, so 12% draws as 43.2°.
    val angels = ownerships.map {
        // 각도로 표시
        // 360도 * (percent / 100)을 통해 정상적으로 표시
        // 0y ~180y = 0% ~ 50%
        // 90y = 25%
        // 180y = 50%
        // 270y = 75%
        // 360y = 100%
        it.percent * 360f / 100f
    }
    // Keyed on selectedIndex, so a new value from the caller replaces any highlight set by a tap.
    val selectedIndexState = remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    // 탭 위치 판정에 쓰는 누적 각도
    val paddingAngels = mutableListOf<Float>()
    LaunchedEffect(ownerships) {
        // An empty ownerships list makes first() throw here.
        paddingAngels.add(angels.first())
        for (i in 1 until angels.size) {
            val before = paddingAngels[i - 1]
            val new = before + angels[i]
            paddingAngels.add(new)
        }
    }

    Canvas(modifier = modifier
        .size(diameter)
        .pointerInput(ownerships) {
            // atan2 measures clockwise from the +x axis because y grows downward. Adding π/2 moves
            // zero to 12 o'clock, so a tap straight up gives 0° and a tap to the right gives 90°.
            detectTapGestures { offset ->
                val toDegrees =
                    radiansToDegrees(
                        atan2(
                            (offset.y - size.height * 0.5f).toDouble(),
                            (offset.x - size.width * 0.5f).toDouble()
                        ) + Math.PI * 0.5f
                    )

                // The upper-left quadrant comes out negative, for example -45°, and wraps to 315°.
                val touchAngle = (if (toDegrees < 0.0) toDegrees + 360 else toDegrees)
                // The first boundary at or above the touch angle wins: 200° against 90, 270, 360
                // selects index 1.
                paddingAngels.forEachIndexed { idx, angle ->
                    if (touchAngle <= angle) {
                        selectedIndexState.setSelectedIndex(idx)
                        onSelect(ownerships[idx].text)
                        return@detectTapGestures
                    }
                }
            }
        }
    ) {
        // 270° in Canvas angles is 12 o'clock, matching the zero of the tap angle.
        var startAngle = 270f
        // Each slice sweeps one degree short, and that last degree is painted with the background
        // as a separator. The selected slice uses 1.3 times the stroke width.
        angels.forEachIndexed { idx, angle ->
            // 해당하는 부분의 Circle UI
            drawArc(
                color = Color(getSafeColor(ownerships[idx].color)),
                startAngle = startAngle,
                sweepAngle = angle - 1f,
                useCenter = false,
                style = Stroke(
                    width = if (selectedIndexState.getSelectedIndex() == idx) strokeWidth.toPx() * 1.3f else strokeWidth.toPx(),
                )
            )

            // 도형 구분 선
            startAngle += angle
            // The separator always uses the base width, so it does not fully cover a thickened
            // selected slice.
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
        // 중앙 원형 제거
        drawCircle(color = background, radius = ((diameter - strokeWidth) / 2f).toPx())

    }
}

private fun radiansToDegrees(rad: Double) = 180 / PI * rad

private fun MutableIntState.setSelectedIndex(index: Int) {
    intValue = index
}

private fun MutableIntState.getSelectedIndex(): Int = intValue
