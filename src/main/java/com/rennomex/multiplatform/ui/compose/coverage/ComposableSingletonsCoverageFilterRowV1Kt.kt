/*
 * Shows design-time previews of the coverage filter row and filter pills, each drawn on the
 * primary page background from groundColors so the colours match a real screen. Filter data comes
 * from defaultFilters and createFilterUi. Every click handler does nothing, so the previews show
 * only layout and selection states. The previews cover a full row with one selected id, pills
 * stacked in a column with different options, and the same pill drawn in both states side by side.
 */
package com.rennomex.multiplatform.ui.compose.coverage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.CoverageFilterUi

@Preview
@Composable
public fun filterRowPreview() {
  // Only fillMaxWidth and the background are applied here, with no padding, so the row keeps its
  // own edge spacing.
  Box(Modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary)) {
    // The onClick handler is passed as a function reference, so onFilterSelected must accept a
    // CoverageFilterUi.
    CoverageFilterRowV1(
      filters = defaultFilters(),
      selectedId = CoverageFilterId.SUGGESTED,
      onClick = ::onFilterSelected,
    )
  }
}

@Preview
@Composable
public fun filterColumnPreview() {
  Column(
    modifier = Modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary).padding(16.dp)
  ) {
    // Only this pill is selected, and it is the only one given a count (43L).
    CoverageFilterPillV1(
      ui = createFilterUi(CoverageFilterId.SUGGESTED, "Suggested", CoverageMainFilter.SUGGESTED, count = 43L),
      selected = true,
      onClick = { /* Preview: no-op */ },
    )
    // This pill sets isPremium to true and is left unselected.
    CoverageFilterPillV1(
      ui = createFilterUi(CoverageFilterId.HIGH_FACTUALITY, "High Factuality", CoverageMainFilter.HIGH_FACTUALITY, isPremium = true),
      selected = false,
      onClick = { /* Preview: no-op */ },
    )
    // This pill passes isLocked = false and is left unselected.
    CoverageFilterPillV1(
      ui = createFilterUi(CoverageFilterId.NO_PAYWALLS, "No Paywalls", CoverageMainFilter.NO_PAYWALLS, isLocked = false),
      selected = false,
      onClick = { /* Preview: no-op */ },
    )
  }
}

@Preview
@Composable
public fun filterRowLeftPreview() {
  Row(
    modifier =
      Modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary).padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
  ) {
    // One unselected and one selected pill
    for (selected in listOf(false, true)) {
      // A fresh CoverageFilterUi is built on each pass, and the two pills are 6 dp apart.
      CoverageFilterPillV1(
        ui = createFilterUi(CoverageFilterId.LEFT, "Left", CoverageMainFilter.LEFT),
        selected = selected,
        onClick = { /* Preview: no-op */ },
      )
    }
  }
}

private fun onFilterSelected(ui: CoverageFilterUi) {
  // No-op for preview
}
