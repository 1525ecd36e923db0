/*
 * Carries one location record: an id, a name, a type and a box set by north, south, east and west
 * float bounds.
 */
package com.rennomex.repository.objects

import com.google.gson.annotations.SerializedName

data class LocationObject (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("boundsNorth")
    val boundsNorth: Float,
    @SerializedName("boundsSouth")
    val boundsSouth: Float,
    @SerializedName("boundsEast")
    val boundsEast: Float,
    @SerializedName("boundsWest")
    val boundsWest: Float,
)
