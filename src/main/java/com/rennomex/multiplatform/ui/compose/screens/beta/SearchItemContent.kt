/*
 * Renders one search-result row by index. It reads the selected tab and update status from the
 * shared view state. Unlike the indexed row, it draws no separator.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewState

internal class SearchItemContent(
  private val sources: List<SourcesSettingsSource>,
  private val state: SourcesSettingsViewState,
  private val onSelect: (SourcesSettingsSource) -> Unit,
  private val onDelete: (SourcesSettingsSource) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val source = sources[index]
    val selectedTab = state.selectedTab
    val isUpdatingSource = source.interestId in state.updatingSourceIds

    // The select and delete handlers are remembered per callback and source, so each row keeps one
    // bound instance across recompositions until either input changes.
    SearchSourceRowContent(
      source = source,
      selectedTab = selectedTab,
      isUpdatingSource = isUpdatingSource,
      onSelect = remember(onSelect, source) { SourceSelectAction(onSelect, source) },
      onDelete = remember(onDelete, source) { SourceDeleteAction(onDelete, source) },
    )
  }
}
