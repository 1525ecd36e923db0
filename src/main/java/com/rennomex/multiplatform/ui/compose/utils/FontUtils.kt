/*
 * Reads the current font scale from LocalDensity to cap how far text grows, or to shrink a size as
 * fonts get larger.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun limitFontScale(
  size: TextUnit,
  maxScale: Int = 200,
): TextUnit {
  val currentDensity = LocalDensity.current
  val fontScale = currentDensity.fontScale

  // maxScale is a percent, so 200 caps the scale at 2.0. Dividing by fontScale cancels the scaling
  // that sp applies again later, so 16.sp at fontScale 3 renders like 16.sp at 2x.
  val limitedScale = fontScale.coerceAtMost(maxScale / 100f)

  return ((size.value / fontScale) * limitedScale).sp
}

@Composable
fun limitSizeWithScale(
  size: Dp,
  minSize: Dp = 290.dp,
): Dp {
  val density = LocalDensity.current
  val fontScale = density.fontScale

  // At fontScale 1.5, size 400.dp and minSize 290.dp give 400 - 110 × 0.5 = 345.dp.
  val factor = (fontScale - 1f).coerceIn(0f, 1f)

  return size - (size - minSize) * factor
}
