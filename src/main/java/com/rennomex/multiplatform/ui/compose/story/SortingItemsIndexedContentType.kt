package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.story.SortingFilter

/**
 * Every sorting filter gets a null content type.
 */
internal class SortingItemsIndexedContentType(
  private val items: List<SortingFilter>
) : Function1<Int, Any?> {

  // Looks up the item but uses no content type.
  override fun invoke(index: Int): Any? {
    // Still indexes the list, so an out-of-range index throws here as well.
    items[index]
    return null
  }
}
