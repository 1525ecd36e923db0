/*
 * Draws a horizontal, snapping row of rounded buttons, one for each story part with non-empty
 * text, and highlights the button at selectedIndex with a different background, text color and
 * font weight. One lazy list state is shared by the snap fling behavior, the scroll effect and the
 * row itself. Whenever the item or the selected index changes, the effect checks whether the
 * selected button is fully visible and, if not, animates the row to it. A tap goes through
 * ScrollToPartAction, which hands the listener the part's position field rather than its index in
 * the row.
 */
package com.rennomex.event.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R
import com.rennomex.eventlist.listener.StoryPartSelectionListener
import com.rennomex.multiplatform.ui.compose.utils.findFirstFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.compose.utils.findLastFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.domain.story.StoryPart
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Each helper below maps the selected flag to one of two resource IDs, so selected and unselected
 * buttons differ in background, text color and font weight.
 */
private fun getFeedButtonColor(isSelected: Boolean): Int =
  if (isSelected) R.color.selectedFeedButtonColor else R.color.unselectedFeedButtonColor

private fun getTextColor(isSelected: Boolean): Int =
  if (isSelected) R.color.textColorInverted else R.color.textColor

private fun getFontResource(isSelected: Boolean): Int =
  if (isSelected) R.font.universal_sans_680 else R.font.universal_sans_480

@Composable
fun StoryContentSwitchUiItem(item: StoryContentSwitch, selectedIndex: Int, listener: StoryPartSelectionListener?) {
  val listState = rememberLazyListState()
  // Keyed on the list state, so the snap provider is only rebuilt if a new state is created.
  val layoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
  val flingBehavior = rememberSnapFlingBehavior(layoutInfoProvider)

  // Keyed on both values, so a new selection or new parts cancel any running animation and recheck
  // visibility.
  LaunchedEffect(item, selectedIndex) {
    // Based on the new selected index, determine whether a scroll to the button is necessary
    val visibleRange =
      IntRange(listState.findFirstFullyVisibleItemIndex(), listState.findLastFullyVisibleItemIndex())

    // For example, if buttons 2 to 4 are fully visible, selecting 3 scrolls nothing, while
    // selecting 5 or 1 starts a scroll.
    if (visibleRange.first > selectedIndex || selectedIndex > visibleRange.last) {
      // Bring the selected button into view, leaving a small gap before it unless it is the last one
      if (selectedIndex == 0 && !item.parts.isEmpty()) {
        listState.animateScrollToItem(0, -8.dpToPx())
      } else if (selectedIndex == item.parts.size - 1) {
        listState.animateScrollToItem(selectedIndex)
      } else if (selectedIndex > 0)
        listState.animateScrollToItem(selectedIndex - 1, -8.dpToPx())
    }
  }

  LazyRow(
    modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
    state = listState,
    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
    verticalAlignment = Alignment.CenterVertically,
    flingBehavior = flingBehavior,
  ) {
    addStoryPartItems(item, selectedIndex, listener)
  }
}

private fun LazyListScope.addStoryPartItems(
  item: StoryContentSwitch,
  selectedIndex: Int,
  listener: StoryPartSelectionListener?,
) {

  val storyParts = item.parts
  // Indices run over the full parts list, so a part with empty text emits nothing but still uses
  // an index, which keeps selectedIndex and the edge checks aligned with item.parts.
  itemsIndexed(storyParts) { index, storyPart ->
    if (storyPart.text.isNotEmpty()) {
      // Remembered per listener and part, so recomposition reuses the same click action instead of
      // building a new one.
      val onClick = remember(listener, storyPart) { ScrollToPartAction(listener, storyPart) }
      // The outer padding sits outside the clip, background and click area, so only the 36dp pill
      // is tappable, and the whole row entry is 12 + 36 + 16 = 64dp tall. The 14dp edge insets
      // apply only to the first and last entries.
      Box(
        modifier =
          Modifier.padding(
              start = 14.dp.takeIf { index == 0 } ?: 0.dp,
              top = 12.dp,
              end = 14.dp.takeIf { index == item.parts.size - 1 } ?: 0.dp,
              bottom = 16.dp,
            )
            .height(36.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(colorResource(id = getFeedButtonColor(index == selectedIndex)))
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 8.dp)
      ) {
        Text(
          text = storyPart.text,
          modifier = Modifier.align(alignment = Alignment.Center),
          style =
            TextStyle(
              color = colorResource(id = getTextColor(index == selectedIndex)),
              fontSize = 14.sp,
              fontFamily = FontFamily(Font(getFontResource(index == selectedIndex))),
              textAlign = TextAlign.Center,
            ),
        )
      }
    }
  }
}

/**
 * Renders three sample parts with the first one selected, once in day and once in night mode, and
 * with no listener, so taps do nothing.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun StoryContentSwitchUiItemPreview() {
  StoryContentSwitchUiItem(
    item =
      StoryContentSwitch(
        type = ItemType.STORY_CONTENT_SWITCH,
        parts =
          listOf(
            StoryPart(text = "Summary", position = 0),
            StoryPart(text = "Full Coverage", position = 1),
            StoryPart(text = "Breakdown", position = 2),
          ),
      ),
    selectedIndex = 0,
    listener = null,
  )
}
