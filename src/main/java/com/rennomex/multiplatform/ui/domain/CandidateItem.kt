/*
 * Holds one candidate's display fields as an immutable record that satisfies GroundUiItem through
 * its type property.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Data class equality compares every field, including the nested otherCandidates list of
 * SubCandidate values.
 */
data class CandidateItem(
  val id: String,
  override val type: ItemType,
  val name: String,
  val icon: String,
  val party: String,
  val race: String,
  val founds: String,
  val dob: String,
  val web: String,
  val color: Int,
  val textColor: Int,
  val otherCandidates: List<SubCandidate>,
  val segmentedController: Boolean,
) : GroundUiItem
