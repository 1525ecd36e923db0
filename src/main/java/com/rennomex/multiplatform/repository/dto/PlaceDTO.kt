/*
 * Carries a place's ids, name, type and four float bounds as serializable data.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any field is missing; missing bounds become
 * 0f.
 */
@Serializable
data class PlaceDTO(
  var id: String? = null,
  var name: String? = null,
  var type: String? = null,
  var googlePlaceId: String? = null,
  var boundsNorth: Float = 0f,
  var boundsSouth: Float = 0f,
  var boundsEast: Float = 0f,
  var boundsWest: Float = 0f,
)
