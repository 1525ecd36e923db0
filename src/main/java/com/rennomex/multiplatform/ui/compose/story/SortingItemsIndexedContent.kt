package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.story.SortingFilter

/**
 * Same index-to-content mapping as for sources, over sorting filters.
 */
internal class SortingItemsIndexedContent(
  private val content: (Int, SortingFilter) -> Any,
  private val items: List<SortingFilter>
) : Function1<Int, Any> {

  override fun invoke(index: Int): Any {
    // Throws when index is outside items, so the caller's count must match this list.
    return content(index, items[index])
  }
}
