package com.rennomex.home

import androidx.compose.foundation.lazy.LazyListScope
import com.rennomex.eventlist.compose.BlindspotStoryCardWithCarousel
import com.rennomex.eventlist.compose.BlindspotCompactCard
import com.rennomex.eventlist.compose.BlindspotSwitchUiItem
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

// Lazy column content of the blindspot event list: one item per entry, rendered by its type.
internal class EventListContent(
  private val list: List<Any>,
  private val fragment: BlindspotFragment,
) : Function1<LazyListScope, Unit> {

  /**
   * Delegates, so the same builder can be called directly.
   */
  override fun invoke(scope: LazyListScope): Unit = buildItems(scope)

  fun buildItems(scope: LazyListScope) {
    // There is no key, so items are tracked by position, and a reorder of the list moves state
    // between entries.
    scope.items(
      list.size,
      null,
      // No content type; the entry is still looked up by its index
      { list[it]; null },
    ) { index ->
      val value = list[index]
      // The type is checked only for Story entries. Any entry that matches no branch emits no
      // content but still takes an item slot.
      if (value is Story && value.type == ItemType.EVENT_BIAS_CAROUSEL) {
        BlindspotStoryCardWithCarousel(value, index, fragment.environment, fragment, SECTION, ENTRY_POINT)
      } else if (value is Story && value.type == ItemType.EVENT_COMPACT_MEDIA) {
        BlindspotCompactCard(value, index, fragment.environment, fragment)
      } else if (value is BlindspotSwitch) {
        BlindspotSwitchUiItem(value)
      }
    }
  }
}

private const val SECTION = "Blindspot"
private const val ENTRY_POINT = "List"
