/*
 * Immutable UI model for one perspective card: grouped coverage, description sections, an optional
 * quote and source logo URLs, all in persistent lists.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class PerspectiveCardV1Ui(
  val id: String,
  val positionLabel: String,
  val heading: String,
  val coverageLabel: String,
  val coverage: PersistentList<PerspectiveCoverageGroupV1Ui>,
  val description: PersistentList<PerspectiveDescriptionV1Ui>,
  val quote: PerspectiveQuoteV1Ui?,
  val sourceLogoUrls: PersistentList<String>,
)
