/*
 * Serializable pair of title and name strings, both required when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InsetSourceDTO(
  val title: String,
  val name: String,
)
