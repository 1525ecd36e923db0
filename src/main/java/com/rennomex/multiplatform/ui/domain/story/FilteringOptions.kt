/*
 * Data class with a name, a field and a list of string values, serializable with
 * kotlinx.serialization.
 */
package com.rennomex.multiplatform.ui.domain.story

import kotlinx.serialization.Serializable

@Serializable
data class FilteringOptions(
  val name: String,
  val field: String,
  val values: List<String>,
)
