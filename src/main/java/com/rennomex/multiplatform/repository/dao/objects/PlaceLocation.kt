/*
 * Plain pair of latitude and longitude as doubles, with no @Serializable annotation.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class PlaceLocation(
    val latitude: Double,
    val longitude: Double
)
