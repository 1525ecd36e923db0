/*
 * Immutable named location with a type string and four float bounds, one for each compass edge.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LocationObject(
    val id: String,
    val name: String,
    val type: String,
    val boundsNorth: Float,
    val boundsSouth: Float,
    val boundsEast: Float,
    val boundsWest: Float,
)
