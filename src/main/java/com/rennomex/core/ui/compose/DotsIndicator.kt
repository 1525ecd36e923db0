/*
 * Draws a horizontal row of 7.dp circular dots, one for each of count positions, where the dot
 * whose index equals selectedIndex takes selectedColor and all others take unselectedColor.
 */
package com.rennomex.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DotsIndicator(
  modifier: Modifier,
  count: Int,
  selectedIndex: Int,
  selectedColor: Color,
  unselectedColor: Color,
) {
  LazyRow(
    modifier = modifier
      .wrapContentWidth()
      .wrapContentHeight(),
  ) {
    // A count of zero draws no dots, and a selectedIndex outside 0 until count leaves every dot in
    // unselectedColor.
    items(count) { index ->
      Box(
        modifier = Modifier
          .size(7.dp)
          .clip(CircleShape)
          .background(
            color = if (index == selectedIndex) selectedColor else unselectedColor,
          ),
      )
      // The spacer is skipped after the last dot, so no gap trails the row; for count 3, only dots
      // 0 and 1 get a spacer.
      if (index != count - 1) {
        // Padding of 2.dp on each side of an empty Spacer leaves a 4.dp gap.
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
      }
    }
  }
}
