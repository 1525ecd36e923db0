/*
 * A place record that Gson maps, holding three ancestor ids and a bounding box; toPlace turns it
 * into a Place and drops the ancestor ids.
 */
package com.rennomex.repository.objects

import com.google.gson.annotations.SerializedName

data class PlaceObject(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("googlePlaceId") val googlePlaceId: String,
    @SerializedName("parentId") val parentId: String,
    @SerializedName("grandParentId") val grandParentId: String,
    @SerializedName("greatGrandParentId") val greatGrandParentId: String,
    @SerializedName("boundsNorth") val boundsNorth: Float,
    @SerializedName("boundsSouth") val boundsSouth: Float,
    @SerializedName("boundsEast") val boundsEast: Float,
    @SerializedName("boundsWest") val boundsWest: Float
)
