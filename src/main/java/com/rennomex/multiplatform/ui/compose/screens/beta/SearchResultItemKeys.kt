/*
 * Lazy-list key lookup for search result rows: returns keyOf(index, items[index]); an out-of-range
 * index throws before keyOf runs.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsSearchResult

internal class SearchResultItemKeys(
  private val keyOf: (Int, LocationsSettingsSearchResult) -> Any,
  private val items: List<LocationsSettingsSearchResult>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = keyOf(index, items[index])
}
