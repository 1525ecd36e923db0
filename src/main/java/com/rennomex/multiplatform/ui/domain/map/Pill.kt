/*
 * Holds one map chip's label, id, optional place and place type, and its location, enabled and
 * selected flags.
 */
package com.rennomex.multiplatform.ui.domain.map

import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.PlaceType

data class Pill(
  val text: String,
  val id: String,
  val atLocation: Boolean,
  val place: Place?,
  val placeType: PlaceType?,
  val enabled: Boolean = false,
  val isSelected: Boolean = false,
)
