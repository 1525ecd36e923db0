/*
 * Renders the location at a lazy-list index as a row, marked updating when its id is in
 * state.updatingLocationIds; a tap calls onSelect with that location.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsLocation
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewState

internal class LocationItemContent(
  private val items: List<LocationsSettingsLocation>,
  private val state: LocationsSettingsViewState,
  private val onSelect: (LocationsSettingsLocation) -> Unit,
) {
  @Suppress("ViewModelForwarding")
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val location = items[index]
    // With three entries in state.locations, rows 0 and 1 show a divider after them and row 2 does
    // not.
    locationsSettingsLocationRow(
      location = location,
      isUpdating = location.id in state.updatingLocationIds,
      showDividerAfter = index < state.locations.lastIndex,
      onClick = { onSelect(location) },
    )
  }
}
