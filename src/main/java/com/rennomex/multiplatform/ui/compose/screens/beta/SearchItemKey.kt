/*
 * Maps a lazy-list index to an item key by applying the given key function to the source there.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal class SearchItemKey(
  private val key: (SourcesSettingsSource) -> Any,
  private val sources: List<SourcesSettingsSource>,
): (Int) -> Any {

  override fun invoke(index: Int): Any = key(sources[index])
}
