package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal class IndexedItemContentType(
  private val sources: List<SourcesSettingsSource>,
): (Int) -> Any? {

  /**
   * Throws on an out-of-range index even though every index yields a null content type.
   */
  override fun invoke(index: Int): Any? {
    // The item is looked up, but every item shares the same (null) content type.
    sources[index]
    return null
  }
}
