/*
 * Sizes carousel cards from the available width and lets a child spread into the row's side
 * padding. The parent still sees the child's original width, so the layout around it does not
 * shift.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

private val storyRoomCarouselMaxCardWidth = 311.dp

private val storyRoomCarouselDesignWidth = 402.dp

internal val storyRoomCarouselHorizontalPadding = 16.dp

internal val storyRoomCarouselCardSpacing = 10.dp

internal fun calculateStoryRoomCarouselCardWidth(availableWidth: Dp, isTablet: Boolean): Dp {
  val availableWidth = availableWidth.coerceAtLeast(0.dp)
  // Scales by 311/402, about 0.774. For example, 402dp gives 311dp and 360dp gives about 278.5dp.
  // Negative input is first clamped to 0.
  val scaledWidth =
    availableWidth * (storyRoomCarouselMaxCardWidth / storyRoomCarouselDesignWidth)
  return if (isTablet) {
    // Only tablets are capped at 311dp. On phones wider than 402dp, cards come out wider than
    // 311dp.
    minOf(storyRoomCarouselMaxCardWidth, scaledWidth)
  } else {
    scaledWidth
  }
}

/**
 * Makes one child extend into the row padding.
 */
internal fun Modifier.bleedHorizontally(amount: Dp): Modifier {
  return layout { measurable, constraints ->
    val extraWidth = amount.roundToPx()
    val extraWidthBothSides = extraWidth * 2
    val measuredMaxWidth =
      if (constraints.hasBoundedWidth) {
        // An unbounded max is left as it is, so nothing is added to the infinite value.
        constraints.maxWidth + extraWidthBothSides
      } else {
        constraints.maxWidth
      }
    val measuredMinWidth =
      (constraints.minWidth + extraWidthBothSides).coerceAtMost(measuredMaxWidth)
    val placeable =
      measurable.measure(
        constraints.copy(
          minWidth = measuredMinWidth,
          maxWidth = measuredMaxWidth,
        )
      )
    // Reports the measured width minus both bleeds, kept within the incoming constraints. For
    // example, a 300px max with a 16px bleed measures the child at 332px and reports 300px.
    val logicalWidth =
      (placeable.width - extraWidthBothSides)
        .coerceIn(constraints.minWidth, constraints.maxWidth)

    layout(logicalWidth, placeable.height) {
      // Shifting left by one bleed centres the wider child over its reported slot.
      placeable.placeRelative(-extraWidth, 0)
    }
  }
}
