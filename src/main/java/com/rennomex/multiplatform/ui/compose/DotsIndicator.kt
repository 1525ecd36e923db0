/*
 * Draws a row of count small round dots inside the app theme, the dot at selectedIndex in
 * selectedColor and the others in unselectedColor, with a gap between neighbouring dots.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun DotsIndicator(
	modifier: Modifier,
	count: Int,
	selectedIndex: Int,
	selectedColor: Color,
	unselectedColor: Color
) {
	GroundKmpAppTheme {
		// Lets the row size to its dots rather than stretch to a larger minimum set through
		// modifier.
		val dotsModifier =
			modifier
				.wrapContentWidth()
				.wrapContentHeight()

		// The content is rebuilt only when one of the four inputs changes; count 0 gives an empty
		// row, and an index outside 0 until count highlights no dot.
		val content = remember(count, selectedIndex, selectedColor, unselectedColor) {
			{ scope: LazyListScope ->
				scope.items(count = count) { index ->
					val color = if (index == selectedIndex) selectedColor else unselectedColor
					Box(
						modifier = Modifier
							.size(7.dp)
							.clip(CircleShape)
							.background(color)
					)

					// Gap between dots, skipped after the last one
					if (index != count - 1) {
						// Padding of 2dp on each side makes the gap 4dp wide.
						Spacer(
							modifier = Modifier.padding(
								horizontal = 2.dp
							)
						)
					}
				}
			}
		}

		LazyRow(
			modifier = dotsModifier,
			content = content
		)
	}
}
