/*
 * Holds a serializable place record, with bounds defaulting to zero and legacyId defaulting to id,
 * plus a mapping from its type text to PlaceType.
 */
@file:JvmName("PlaceKt")

package com.rennomex.multiplatform.repository.map

import kotlinx.serialization.Serializable

/**
 * Representation of a place (country/state/city).
 */
@Serializable
data class Place(
  val id: String,
  val name: String,
  val type: String,
  val googlePlaceId: String? = null,
  val boundsNorth: Float = 0.0f,
  val boundsSouth: Float = 0.0f,
  val boundsEast: Float = 0.0f,
  val boundsWest: Float = 0.0f,
  val legacyId: String? = id
)

/**
 * Matches type case-insensitively against each PlaceType's string, so "Country" gives COUNTRY, and
 * unmatched text gives UNKNOWN.
 */
fun Place.getType(): PlaceType = PlaceType.fromString(type)
