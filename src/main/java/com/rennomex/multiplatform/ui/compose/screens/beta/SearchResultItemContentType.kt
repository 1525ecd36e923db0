/*
 * Content-type lookup for search result rows: reads items[index], which throws on an out-of-range
 * index, then always returns null.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsSearchResult

internal class SearchResultItemContentType(
  private val items: List<LocationsSettingsSearchResult>
) : (Int) -> Any? {
  override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any? {
    items[index]
    return null
  }
}
