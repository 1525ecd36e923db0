/*
 * Titled, id-keyed group of coverage items held by a perspective card.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class PerspectiveCoverageGroupV1Ui(
  val id: String,
  val title: String,
  val coverage: PersistentList<CoverageItemUi>,
)
