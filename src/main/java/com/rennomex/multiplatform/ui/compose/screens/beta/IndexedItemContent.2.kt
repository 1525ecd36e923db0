/*
 * Renders one row of the indexed sources list. It reads the selected tab and update status from
 * the shared view state and binds the toggle and remove callbacks to that row's source.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewState

internal class IndexedItemContent(
  private val sources: List<SourcesSettingsSource>,
  private val state: SourcesSettingsViewState,
  private val onToggle: (SourcesSettingsSource) -> Unit,
  private val onRemove: (SourcesSettingsSource) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val source = sources[index]
    val selectedTab = state.selectedTab
    val isUpdatingSource = source.interestId in state.updatingSourceIds
    // With three entries in state.sources, lastIndex is 2, so rows 0 and 1 get a separator and row
    // 2 does not.
    val showSeparator = index < state.sources.lastIndex

    // Each bound callback is remembered per callback and source, so the same instance is reused
    // across recompositions until either changes.
    SourcesSettingsSourceRow(
      source = source,
      selectedTab = selectedTab,
      isUpdatingSource = isUpdatingSource,
      showSeparator = showSeparator,
      onToggle = remember(onToggle, source) { SourceToggleAction(onToggle, source) },
      onRemove = remember(onRemove, source) { SourceRemoveAction(onRemove, source) },
    )
  }
}
