package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Index lookup that gives every source the same null content type.
 */
internal class SourcesItemsIndexedContentType(
  private val items: List<Source>
) : Function1<Int, Any?> {

  // Looks up the item but uses no content type.
  override fun invoke(index: Int): Any? {
    // Still indexes the list, so an out-of-range index throws here as well.
    items[index]
    return null
  }
}
