/*
 * Serializable holder of four required strings; decoding fails if any is missing or null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class LockedSource(
  val header: String,
  val subheader: String,
  val subTier: String,
  val description: String,
)
