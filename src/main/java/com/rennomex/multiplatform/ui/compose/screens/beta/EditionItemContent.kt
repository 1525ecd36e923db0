/*
 * Renders the edition at a lazy-list index as a row, marked updating when its id is in
 * state.updatingEditionIds; a tap calls onSelect with that edition.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsEdition
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewState

internal class EditionItemContent(
  private val items: List<LocationsSettingsEdition>,
  private val state: LocationsSettingsViewState,
  private val onSelect: (LocationsSettingsEdition) -> Unit,
) {
  @Suppress("ViewModelForwarding")
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val edition = items[index]
    // With three entries in state.editions, rows 0 and 1 show a divider after them and row 2 does
    // not.
    LocationsSettingsEditionRow(
      edition = edition,
      isUpdating = edition.id in state.updatingEditionIds,
      showDividerAfter = index < state.editions.lastIndex,
      onClick = { onSelect(edition) },
    )
  }
}
