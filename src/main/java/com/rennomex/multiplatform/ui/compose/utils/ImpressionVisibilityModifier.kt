/*
 * Calls onImpressed once a composable's on-window area reaches a threshold fraction of its
 * measured size. The check runs on every global positioning pass and compares the window-clipped
 * bounds with the full size. A remembered flag latches after the first hit, so the callback fires
 * at most once per key.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

@Composable
fun Modifier.trackImpression(
  key: Any,
  threshold: Float = 0.5f,
  onImpressed: () -> Unit,
): Modifier {
  // Remembered per key, so a new key resets the flag and the element can be reported again.
  var visible by remember(key) { mutableStateOf(false) }
  // Uses the latest lambda passed by the caller without rebuilding the positioning callback.
  val currentOnImpressed by rememberUpdatedState(onImpressed)

  return this.onGloballyPositioned { cs ->
    if (visible) return@onGloballyPositioned

    val size = cs.size
    val bounds = cs.boundsInWindow()

    val fraction = visibleFraction(size, bounds)
    if (fraction >= threshold) {
      visible = true
      currentOnImpressed.invoke()
    }
  }
}

private fun visibleFraction(
  size: IntSize,
  visibleBounds: Rect,
): Float {
  // Doubles keep width × height from overflowing Int, and a zero-size node counts as 0 visible.
  // For example, a 100×200 node with 100×80 window bounds gives 0.4, below the default 0.5.
  val total = size.width.toDouble() * size.height
  if (total <= 0) return 0f

  val visArea = (visibleBounds.width.coerceAtLeast(0f)).toDouble() *
    (visibleBounds.height.coerceAtLeast(0f))

  return (visArea / total).coerceIn(0.0, 1.0).toFloat()
}
