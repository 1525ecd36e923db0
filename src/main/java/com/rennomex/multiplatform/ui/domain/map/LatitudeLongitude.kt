/*
 * Serializable coordinate pair whose latitude and longitude both default to zero.
 */
package com.rennomex.multiplatform.ui.domain.map

import kotlinx.serialization.Serializable

@Serializable
data class LatitudeLongitude(val latitude: Double = 0.0, val longitude: Double = 0.0)
