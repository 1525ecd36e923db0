/*
 * Maps a lazy-list index to an item key by passing the index and its source to the key function.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal class IndexedItemKey(
  private val key: (Int, SourcesSettingsSource) -> Any,
  private val sources: List<SourcesSettingsSource>,
): (Int) -> Any {

  override fun invoke(index: Int): Any = key(index, sources[index])
}
