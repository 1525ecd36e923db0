/*
 * Maps a lazy-list index to a content type by applying the given function to the source there.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal class SearchItemContentType(
  private val contentType: (SourcesSettingsSource) -> Any?,
  private val sources: List<SourcesSettingsSource>,
): (Int) -> Any? {

  override fun invoke(index: Int): Any? = contentType(sources[index])
}
