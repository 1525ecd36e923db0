/*
 * Plain value pair of latitude and longitude as Doubles, compared by value.
 */
package com.rennomex.multiplatform.ui.domain

data class PlaceLocation(
    val latitude: Double,
    val longitude: Double
)
