/*
 * Renders the search result at a lazy-list index as a row, marked updating when its id is in
 * state.updatingLocationIds; a tap calls onSelect with that result.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsSearchResult
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewState

internal class SearchResultItemContent(
  private val items: List<LocationsSettingsSearchResult>,
  private val state: LocationsSettingsViewState,
  private val onSelect: (LocationsSettingsSearchResult) -> Unit,
) {
  @Suppress("ViewModelForwarding")
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val result = items[index]
    // With three entries in state.searchResults, rows 0 and 1 show a divider after them and row 2
    // does not.
    SearchResultRow(
      result = result,
      isUpdating = result.id in state.updatingLocationIds,
      showDividerAfter = index < state.searchResults.lastIndex,
      onClick = { onSelect(result) },
    )
  }
}
