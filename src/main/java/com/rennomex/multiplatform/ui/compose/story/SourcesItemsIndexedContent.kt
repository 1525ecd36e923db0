/*
 * Maps a lazy list index to the value content builds from that index and its Source.
 */
package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.source.Source

internal class SourcesItemsIndexedContent(
  private val content: (Int, Source) -> Any,
  private val items: List<Source>
) : Function1<Int, Any> {

  override fun invoke(index: Int): Any {
    return content(index, items[index])
  }
}
