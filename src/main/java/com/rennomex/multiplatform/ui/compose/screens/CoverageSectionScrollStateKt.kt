package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.viewmodel.CoverageSectionsUi

/**
 * The breakdown sections present in this UI state, in fixed order (bias → factuality →
 * ownership).
 */
public fun CoverageSectionsUi.breakdownSectionOrder(): List<CoverageSection> {
  // The order here sets the scroll target index, so it has to match the order the sections are
  // laid out in the list.
  return buildList {
    if (bias != null) add(CoverageSection.BIAS)
    if (factuality != null) add(CoverageSection.FACTUALITY)
    if (ownership != null) add(CoverageSection.OWNERSHIP)
  }
}
