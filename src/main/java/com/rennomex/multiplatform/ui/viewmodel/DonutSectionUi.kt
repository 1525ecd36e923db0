/*
 * Bundles one coverage section with its title, description, info link and an immutable list of
 * bucket slices for a donut display.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import kotlinx.collections.immutable.PersistentList

data class DonutSectionUi(
  val section: CoverageSection,
  val title: String,
  val description: String,
  val infoUrl: String,
  val slices: PersistentList<CoverageBucketUi>,
)
